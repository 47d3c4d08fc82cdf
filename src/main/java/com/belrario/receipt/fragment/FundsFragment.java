/*
 * Shows the funds type names in a single-choice list inside an untitled dialog and remembers the
 * tapped row. onCreateView maps each FundsItem in the arguments to its name in order, so selectId
 * is an index into that same list. The OK button only forwards to the caller's listener, which
 * must handle -1 when no row was tapped.
 */
package com.belrario.receipt.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.FundsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 款项类型选择框。The list comes in the "fundsItemList" argument; the caller's OK listener reads
 * getSelectId() and dismisses the dialog itself.
 */
public class FundsFragment extends DialogFragment {

    private View.OnClickListener okBtnListener;
    /**
     * Index into the list handed in; -1 until a row is picked.
     */
    private int selectId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipt_funds, container, false);
        List<String> names = new ArrayList<>();
        List<FundsItem> fundsItemList = null;
        if (getArguments() != null) {
            // The unchecked cast assumes the caller stored a List of FundsItem; missing arguments
            // or a missing key leave the list empty.
            fundsItemList = (List<FundsItem>) getArguments().getSerializable("fundsItemList");
        }
        if (fundsItemList != null) {
            for (FundsItem item : fundsItemList) {
                names.add(item.getName());
            }
        }
        ListView listView = (ListView) view.findViewById(R.id.listview);
        // Single-choice mode makes the list draw the check mark itself, while selectId is tracked
        // separately in the click listener.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // selectId is not saved in the instance state, so it returns to -1 after the
                // fragment is recreated.
                selectId = position;
            }
        });
        Button close = (Button) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button submint = (Button) view.findViewById(R.id.submint);
        submint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the OK button does nothing and the dialog stays open.
                if (okBtnListener != null) {
                    okBtnListener.onClick(v);
                }
            }
        });
        return view;
    }

    /**
     * The click reads this field at the moment OK is tapped, so it can be set at any time before
     * that.
     */
    public void setOkBtnListener(View.OnClickListener okBtnListener) {
        this.okBtnListener = okBtnListener;
    }

    public int getSelectId() {
        return selectId;
    }
}
