/*
 * Shows a dialog with a list that drills down from city to county to town, and reports the chosen
 * place as six name/code strings. backType records the current depth (0 cities, 1 counties, 2
 * towns). onItemClick moves one level deeper, and the back button either posts a message to
 * mHandler to move up or dismisses at the top level. Each deeper list gets a "不限" entry inserted
 * at index 0, so position 0 means no narrower choice; going back removes that entry again. The
 * final pick is packed into a Bundle and sent through the base dialog's handler.
 */
package com.belrario.deal.library.transactionReport.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.adapter.ViewHolder;
import com.belrario.deal.library.base.widget.BaseDialogFragment;
import com.belrario.deal.library.transactionReport.adapter.Citys2FiltrateAdapter;
import com.belrario.deal.library.transactionReport.adapter.CitysFiltrateAdapter;
import com.belrario.deal.library.transactionReport.adapter.TownFiltrateAdapter;
import com.belrario.entity.County;
import com.belrario.entity.Town;

import java.util.List;

/**
 * 选择地区
 */
public class SelectFragment extends BaseDialogFragment implements
        AdapterView.OnItemClickListener {
    private FirstAdapter adapter;
    private Button back;
    private ListView listview;
    /**
     * Current list depth: 0 cities, 1 counties, 2 towns. onItemClick raises it, and the back
     * listener lowers it after acting on the old value.
     */
    private int backType;
    /**
     * County list of the chosen city, with the "不限" placeholder at index 0 while the county or
     * town list is showing.
     */
    List<County> countys;
    protected String cityName, cityCode, countyName, countyCode, townName, townCode;
    /**
     * Index in countys of the county whose towns are shown; it is used again when a town is picked
     * and when going back removes the town placeholder.
     */
    protected int countySelectId;

    /**
     * Runs the back steps: what 1 leaves the county list and what 2 leaves the town list. The back
     * listener only ever sends 1 or 2.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    //2级变1级
                    countys.remove(0);
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Back at the top level the button shows 取消 without the arrow icon, and the
                    // next press dismisses the dialog.
                    back.setText("取消");
                    back.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
                case 2:
                    //3级变2级
                    countys.get(countySelectId).getSubCities().remove(0);
                    CitysFiltrateAdapter areaAdapter = new CitysFiltrateAdapter(context, countys);
                    listview.setAdapter(areaAdapter);
                    areaAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    //4级变3级
                    Citys2FiltrateAdapter areaAdapter2 = new Citys2FiltrateAdapter(context, countys, 1);
                    listview.setAdapter(areaAdapter2);
                    areaAdapter2.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Configures the base dialog before it is shown; tapping outside cancels it.
     */
    public SelectFragment() {
        super();
        setLayoutParamsType(2);
        setCancelableOnTouchOutside(true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View createContentView() {
        // Builds the dialog body. The title is optional, and the list starts on the city level
        // through initView.
        View menuView = inflater.inflate(R.layout.scree_pop_window_deallib, null);
        pwTitle = (TextView) menuView.findViewById(R.id.title);
        if (title != null) {
            pwTitle.setText(title);
        }
        back = (Button) menuView.findViewById(R.id.back);
        listview = (ListView) menuView.findViewById(R.id.list);
        listview.setOnItemClickListener(this);
        initView();
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts on the depth before the decrement below: from 1 or 2 it steps up one level
                // through mHandler, and from 0 it closes the dialog. Example: at the town list
                // backType is 2, so message 2 shows the counties and backType becomes 1.
                switch (backType) {
                    case 1:
                        mHandler.sendEmptyMessage(1);
                        break;
                    case 2:
                        mHandler.sendEmptyMessage(2);
                        break;
                    default:
                        dismiss();
                        break;
                }
                backType--;
            }
        });
        return menuView;
    }

    private void initView() {
        backType = 0;
        adapter = new FirstAdapter();
        listview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Branches on the level now shown, and each branch reads position against the list of that
        // level.
        if (backType == 0) {
            //在1级城市中选择，进入区县列表
            countys = citysList.get(position).getSubCities();
            cityName = citysList.get(position).getName();
            cityCode = citysList.get(position).getCode();
            // Depth is 1 from here on, so back now returns to the city list.
            backType++;
            // The placeholder at index 0 shifts every real county down by one, so tapping position
            // 0 picks the whole city.
            countys.add(0, new County(0l, "", "不限", null, "", ""));
            CitysFiltrateAdapter areaAdapter = new CitysFiltrateAdapter(context, countys);
            listview.setAdapter(areaAdapter);
            back.setText("");
            // Replaces 取消 with a back arrow while a sub-level is shown.
            back.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.btn_back), null, null, null);
        } else if (backType == 1) {
            //在2级区县中选择
            backType++;
            // Position 0 is the placeholder: only the city is reported and the dialog closes.
            if (position == 0 && countys.get(0).getName() == "不限") {
                sendCityInfo(cityName, cityCode, "", "", "", "");
                dismiss();
            } else {
                countySelectId = position;
                // A county with towns opens a third level with its own placeholder. A county
                // without towns is final and is reported at once.
                if (countys.get(countySelectId).getSubCities().size() != 0) {
                    countys.get(countySelectId).getSubCities().add(0, new Town(0l, "", "不限", "", ""));
                    listview.setAdapter(new TownFiltrateAdapter(context, countys, position));
                    countyName = countys.get(position).getName();
                    countyCode = countys.get(position).getCode();
                } else {
                    countyName = countys.get(position).getName();
                    countyCode = countys.get(position).getCode();
                    sendCityInfo(cityName, cityCode, countyName, countyCode, "", "");
                    dismiss();
                }
            }
        } else if (backType == 2) {
            //在3级区域中选择
            if (position != 0) {
                // Reached only for a position above 0. Index 0 is the town placeholder, which
                // takes the else branch and reports no town.
                townName = countys.get(countySelectId).getSubCities().get(position).getName();
                townCode = countys.get(countySelectId).getSubCities().get(position).getCode();
                sendCityInfo(cityName, cityCode, countyName, countyCode, townName, townCode);
            } else {
                sendCityInfo(cityName, cityCode, countyName, countyCode, "", "");
            }
            dismiss();
        }
    }


    /**
     * Packs the six strings into a Bundle under fixed keys and posts it with what 1 on the base
     * dialog's handler; empty strings mark levels left unchosen. Example: picking "不限" in a city's
     * county list sends cityName, cityCode and four empty strings.
     */
    private void sendCityInfo(String cityName, String cityCode, String countyName, String countyCode, String townName, String townCode) {
        Message msg = new Message();
        //消息标识，相当于消息类型
        msg.what = 1;
        //与消息一起发送的数据
        Bundle bundle = new Bundle();
        bundle.putString("cityName", cityName);
        bundle.putString("cityCode", cityCode);
        bundle.putString("countyName", countyName);
        bundle.putString("countyCode", countyCode);
        bundle.putString("townName", townName);
        bundle.putString("townCode", townCode);
        //将数据给消息
        msg.setData(bundle);
        //发送消息
        handler.sendMessage(msg);
    }

    /**
     * Adapter for the top level: one row for each entry of citysList showing its name, and no rows
     * when citysList is null.
     */
    class FirstAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return citysList == null ? 0 : citysList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a row only when no recycled view is offered.
                convertView = inflater.inflate(R.layout.item_area_select_deallib, parent, false);
            }
            TextView textView = ViewHolder.get(convertView, android.R.id.text1);
            textView.setText("" + citysList.get(position).getName());
            return convertView;
        }
    }
}
