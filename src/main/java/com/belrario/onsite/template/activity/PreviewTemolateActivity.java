/*
 * Shows the template preview layout and reads a serialized list of template items from the
 * templateItem extra; if the cast fails, the exception is printed and the list stays null.
 */
package com.belrario.onsite.template.activity;

import android.os.Bundle;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.template.entities.TemplateItem;

import java.util.List;

public class PreviewTemolateActivity extends BaseActivity {

    private List<TemplateItem> templateItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_preview);
        try {
            templateItemList = (List<TemplateItem>) getIntent().getSerializableExtra("templateItem");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
