/*
 * Shows a title-less dialog that pages through a list of pushed home items one at a time, with the
 * list and a title passed in through fragment arguments. onCreate reads the arguments before
 * onCreateView inflates the layout and calls initData, which renders the item at the current
 * position. The button either advances the position and renders again, or dismisses the dialog
 * once the last item is on screen.
 */
package com.belrario.onsite.main.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.onsite.R;
import com.belrario.onsite.main.entities.HomePushInfoDetails;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MainFragment extends DialogFragment {

    /**
     * Comes from the fragment arguments; initData indexes into it with postion, so it must hold at
     * least one item by the time the view is created.
     */
    List<HomePushInfoDetails> homePushInfoDetailses;

    private TextView content;
    private ImageView imageView;
    private TextView nextBtn;

    private TextView label;
    private String title;

    /**
     * Index of the item on screen. It starts at 0 and only grows, one step per button click.
     */
    private int postion = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container);

        // Drops the dialog's title bar and clears its window background, so only the inflated
        // layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        content = (TextView) view.findViewById(R.id.content);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        nextBtn = (TextView) view.findViewById(R.id.nextBtn);
        label = (TextView) view.findViewById(R.id.label);

        initData();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Android calls onCreate before onCreateView, so the list and title are already set
            // when initData runs. Any exception here is printed and swallowed, which leaves both
            // fields unset.
            homePushInfoDetailses = (List<HomePushInfoDetails>) getArguments().getSerializable("homePushInfoDetailses");
            title = getArguments().getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        HomePushInfoDetails bean = homePushInfoDetailses.get(postion);
        content.setText("" + bean.getContent());
        label.setText(title);

        // Lets long content scroll inside the TextView instead of being cut off.
        content.setMovementMethod(ScrollingMovementMethod.getInstance()); //设置滚动
        // An empty or null image address hides the ImageView completely instead of leaving a blank
        // area.
        if (TextUtils.isEmpty(bean.getImg())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bean.getImg(), imageView);
        }

        // The label depends only on the item's hasNext value. Whether a click closes the dialog is
        // decided separately, from the list size in the listener below.
        if (bean.getHasNext().getValue() == 1) {
            nextBtn.setText("下一步");
        } else {
            nextBtn.setText("确定");
        }

        // Each render replaces the previous listener, so only one handler is active at a time.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with three items: clicks at positions 0 and 1 move to 1 and 2 and render
                // again. A click at position 2 dismisses the dialog.
                if (postion == homePushInfoDetailses.size() - 1) {
                    dismiss();
                } else {
                    postion = postion + 1;
                    initData();
                }
            }
        });
    }
}
