/*
 * Hosts one of three sections under a title bar, chosen by the byte "type" extra that launch puts
 * on the intent. initViews reads the type, picks the matching title string and fragment, and adds
 * the fragment to flContent. A missing extra falls back to TYPE_COURSE.
 */
package com.norbero.wmq.activity.grow_up;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.fragment.grow_up.community.CommunityFragment;
import com.norbero.wmq.fragment.grow_up.exam.CompetitionFragment;
import com.norbero.wmq.fragment.grow_up.online_school.OnlineSchoolFragment;

public class GrowUpActivity extends MvpActivity {

    /**
     * Allowed values of the "type" extra; launch expects one of these.
     */
    public static final byte TYPE_COURSE = 0;
    public static final byte TYPE_COMMUNITY = 1;
    public static final byte TYPE_COMPETITION = 2;

    @BindView(R.id.title)
    TextView tvTitle;

    private byte type;

    public static void launch(Context context, byte type) {
        // The type is stored as a byte extra, so readType must read it with getByteExtra to get
        // the value back.
        context.startActivity(new Intent(context, GrowUpActivity.class).putExtra("type", type));
    }

    public void readType() {
        type = getIntent().getByteExtra("type", TYPE_COURSE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_title_fragment;
    }

    @Override
    public void initViews() {
        readType();

        String title = "";
        MvpFragment fragment = null;

        // A type outside the three constants reaches default, which leaves the title empty.
        switch (type) {
            case TYPE_COURSE:
                title = getString(R.string.string_main_course);
                fragment = new OnlineSchoolFragment();
                break;
            case TYPE_COMMUNITY:
                title = getString(R.string.string_main_community);
                fragment = new CommunityFragment();
                break;
            case TYPE_COMPETITION:
                title = getString(R.string.string_main_competition);
                fragment = new CompetitionFragment();
                break;
            default:
                break;
        }

        setViewText(tvTitle, title);

        // The fragment is added into flContent once, unless one was already restored there.
        if (getSupportFragmentManager().findFragmentById(R.id.flContent) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContent, fragment)
                    .commit();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The back id closes the activity, and any other view id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        // No presenter is created for this host activity.
        return null;
    }

}
