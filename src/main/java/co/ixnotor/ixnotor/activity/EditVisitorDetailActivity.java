/*
 * Inflates the visitor detail edit layout and calls ButterKnife.bind on it; the class holds no
 * fields, handlers or loading logic of its own.
 */
package co.ixnotor.ixnotor.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import co.ixnotor.ixnotor.R;
import co.ixnotor.base.util.IxnotorActivity;

public class EditVisitorDetailActivity extends IxnotorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_visitor_detail);
        ButterKnife.bind(this);
    }
}
