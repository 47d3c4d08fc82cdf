/*
 * Lets the user edit price, capacity and type for one or more layouts passed in by the caller,
 * then sends the values to the server. The layouts arrive as a serializable list in the intent.
 * appendInfo joins their ids and names into comma-separated strings, shows the names and prefills
 * the inputs. The segment control writes the type into a shared EditZshxBean, and editZshx fills
 * that bean with the project id, input texts and joined ids before turning it into request
 * parameters. On a successful reply the activity closes and posts a refresh string on the default
 * EventBus.
 */
package com.belrario.onsite.projectinfo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.ui.library.widget.FButton;
import com.common.ui.library.widget.SegmentControlView.SegmentControlView;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.projectinfo.entities.ZshxBean;
import com.belrario.onsite.projectinfo.tool.EditZshxBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.util.MapOrBeanTransformationCommonUtils;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：编辑在售户型
 */
public class EditorZshxActivity extends BaseActivity
{
    @Bind(R.id.et_average_price)
    EditText etAveragePrice;
    @Bind(R.id.sv_authentication_tab)
    SegmentControlView svAuthenticationTab;
    @Bind(R.id.bt_save)
    FButton btSave;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_doormodel_update)
    TextView tvDoormodelUpdate;
    @Bind(R.id.et_zshx)
    EditText etZshx;

    /**
     * Request body built up across the screen: the type comes from the segment control or
     * appendInfo, and the other values are filled just before sending.
     */
    private EditZshxBean mEditZshxBean;
    /**
     * Comma-joined layout ids of the selected list, sent as layoutIds. strName holds the matching
     * names in the same order for display.
     */
    private StringBuffer strId = new StringBuffer();
    private StringBuffer strName = new StringBuffer();
    /**
     * Replaced by the intent's list when extras are present; otherwise it stays empty and nothing
     * is prefilled.
     */
    private List<ZshxBean> selectList = new ArrayList<>();

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_zshx);

        mContext = this;
        mEditZshxBean = new EditZshxBean();

        // Binding must come before getIntentData because appendInfo writes into the bound views.
        // initListener runs last, so appendInfo's programmatic segment selection happens before
        // any listener exists.
        ButterKnife.bind(this);
        getIntentData();
        initView();
        initListener();
    }

    public void initView()
    {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_editor_zshx));
    }

    private void getIntentData()
    {
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            selectList = (List<ZshxBean>) getIntent().getExtras().getSerializable("selectList");
        }
        appendInfo();
    }

    @OnClick({R.id.btn_back, R.id.bt_save})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
                finish();
                break;
            case R.id.bt_save:
                if (checkEmpty())
                {
                    editZshx();
                }
                break;
            default:
                break;
        }
    }

    private void initListener()
    {
        svAuthenticationTab.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener()
        {
            @Override
            public void onSegmentChanged(int newSelectedIndex)
            {
                // Maps the segment index to the type string: index 0 gives "0", index 1 gives "1",
                // and any other index gives "-1".
                if (newSelectedIndex == 0)
                {
                    mEditZshxBean.setType("0");
                }
                else if (newSelectedIndex == 1)
                {
                    mEditZshxBean.setType("1");
                }
                else
                {
                    mEditZshxBean.setType("-1");
                }
            }
        });
    }

    private void editZshx()
    {
        // The network check comes before the loading dialog, so the dialog is shown only when a
        // request is actually sent.
        if (!CommonUtils.hasNetWorkConection(getApplicationContext()))
        {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));

        mEditZshxBean.setProjectId(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId() + "");
        mEditZshxBean.setPrice(etAveragePrice.getText().toString().trim());
        mEditZshxBean.setDiskCapacity(etZshx.getText().toString().trim());
        mEditZshxBean.setLayoutIds(strId.toString());
        // The bean is flattened into a string map here, so every setter above must run before this
        // line to be included.
        HashMap<String, String> params = MapOrBeanTransformationCommonUtils.toMap(mEditZshxBean);
        RequestTemplateManagement.getInstance();
        String url = RequestTemplateManagement.getCommonURL("/zhuchang/layout/updateLayout");
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params)
        {
            @Override
            public void _onError(Throwable e)
            {
                closeLoadDialog();
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
            }

            @Override
            public void onResponse(HttpRes response)
            {
                try
                {
                    closeLoadDialog();

                    // finish does not stop this method, so the refresh event below is still posted
                    // after the screen starts closing.
                    if (response.isSuccess())
                    {
                        ToastUtil.showToast(mContext, "操作成功");
                        finish();
                        //更新在售列表
                        EventBus.getDefault().post("refresh_zshx_liet");
                    }
                    else
                    {
                        // Any failure except error code "99999" shows the server message, or the
                        // generic load-failure string when that message is empty. That one code
                        // shows nothing.
                        if (!response.getErrorCode().equals("99999"))
                        {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });

    }

    private void appendInfo()
    {
        // The buffers are cleared only when there is a list to rebuild them from.
        if (selectList.size() > 0)
        {
            strId.setLength(0);
            strName.setLength(0);
        }

        for (ZshxBean zshxBean : selectList)
        {
            // An empty id buffer marks the first layout. It is written without a leading comma and
            // decides the prefilled values and the default segment.
            if ("".equals(strId.toString()))
            {
                strId.append(zshxBean.getLayoutId());
                strName.append(StringUtils.isEmpty(zshxBean.getName()) ? "" : zshxBean.getName());

                // No listener is registered yet at this point, so the type is also set on the bean
                // directly.
                svAuthenticationTab.setSelectedIndex(1);
                mEditZshxBean.setType("1");

                // A single layout prefills its own price and capacity; with several, both inputs
                // start at "0". For example, layouts with ids 3 and 7 and names "A" and empty give
                // strId "3,7", strName "A," and both inputs "0".
                if (selectList.size() == 1)
                {
                    etAveragePrice.setText(CommonUtils.formatInfo(zshxBean.getPrice()) + "");
                    etZshx.setText(zshxBean.getDiskCapacity() + "");
                }
                else
                {
                    etAveragePrice.setText("0");
                    etZshx.setText("0");
                }
            }
            else
            {
                strId.append("," + zshxBean.getLayoutId());
                strName.append("," + (StringUtils.isEmpty(zshxBean.getName()) ? "" : zshxBean.getName()));
            }
        }

        tvDoormodelUpdate.setText(strName.toString());

    }

    /**
     * Returns true only when both inputs hold non-blank text. Otherwise it shows a toast for the
     * first blank one, checking price before capacity.
     */
    private boolean checkEmpty()
    {
        if (StringUtils.isEmpty(etAveragePrice.getText().toString().trim()))
        {
            ToastUtil.showToast(mContext, "均价不能为空");
        }
        else if (StringUtils.isEmpty(etZshx.getText().toString().trim()))
        {
            ToastUtil.showToast(mContext, "在售户型不能为空");
        }
        else
        {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
    }
}
