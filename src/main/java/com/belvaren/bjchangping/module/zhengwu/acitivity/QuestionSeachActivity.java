/*
 * Runs a live search over the frequently asked questions: each change to the search box's text
 * sends a NoHttp POST with that text as title, and the results replace the shown rows. An empty
 * box clears the rows without any request, and a click on the search bar empties both the box and
 * the rows. Tapping an item's child view opens its detail page, as in the main list. initList
 * builds a paged RxJava search through the HTTP service, with code handling like the main list's,
 * but it always replaces the rows.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.zhengwu.QuestionBean;
import com.belvaren.bjchangping.model.zhengwu.QuestionEntity;
import com.belvaren.bjchangping.module.zhengwu.adapter.QuestionAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuestionSeachActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.et_search_1)
    EditText et_seach;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;

    private QuestionAdapter adapter;
    private List<QuestionBean> list;
    /**
     * Page, PageSize and mFlagRefresh are read only by initList, where they fill the paging
     * parameters and decide whether Page is stepped back.
     */
    private int Page = 1;
    private int PageSize = 15;
    private boolean mFlagRefresh = true;
    /**
     * The box's latest text, sent as "title" by both request paths.
     */
    private String title;

    @Override
    public int setMyContentView() {
        return R.layout.activity_question_seach;
    }

    @OnClick(R.id.ll_back)
    public void GoBack(View v) {
        activity.finish();
    }

    @Override
    public void initData() {
        super.initData();
        tv_title.setText("问题搜索");
        list = new ArrayList<>();
        adapter = new QuestionAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Only onTextChanged acts; the other two callbacks are left empty.
        et_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "ab" sends one request for "a" and then one for "ab"; deleting back to
                // nothing clears the rows without a request.
                title = et_seach.getText().toString();
                if(TextUtils.isEmpty(title) ){
                    list.clear();
                    // After a search the adapter holds that response's list rather than this one,
                    // so clearing list alone would not empty the screen.
                    adapter.setNewData(null);
                }else {
                    getSearchQuestion();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.rl_search)
    public void seach(View view) {
        // Setting empty text fires the watcher, which clears the rows as well; the two lines after
        // it clear them once more.
        et_seach.setText("");
        list.clear();
        adapter.setNewData(null);
    }

    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        map.put("title", title);
        map.put("siteid", "1");
        LogUtils.e("code----" + title);
        Factory.provideHttpService().questionSeach(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<QuestionEntity, Boolean>() {
                    @Override
                    public Boolean call(QuestionEntity questionEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuestionEntity>() {
                    @Override
                    public void call(QuestionEntity questionEntity) {
                        LogUtils.e("code--" + questionEntity.code);
                        if (mFlagRefresh) {
                        }
                        // A "200" answer replaces the rows with this page, while "209" shows the
                        // server's message and empties them.
                        if ("200".equals(questionEntity.code)) {
                            if (!questionEntity.data.isEmpty()) {
                                LogUtils.e("code--" + questionEntity.data.get(0).getCreateTime());
                            }
                            adapter.setNewData(questionEntity.data);
                            adapter.notifyDataSetChanged();
                            LogUtils.e("-------" + questionEntity.data.size());
                        } else if ("209".equals(questionEntity.code)) {
                            TUtils.toast(questionEntity.msg);
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            // An unrecognised code steps Page back only if this was not the first
                            // request.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                        }
                        mFlagRefresh = false;
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    /**
     * Posts the current title with siteid 1. On success, code "200" replaces the rows with the
     * returned data, and any other code empties them and shows the server's message. A failure
     * only goes to the base listener.
     */
    private void getSearchQuestion() {
        String url = "http://www.newsportal.example/index.php?s=/Api/Gover/searchFaq";
        EntityRequest<QuestionEntity> entityRequest = new EntityRequest (url, RequestMethod.POST, QuestionEntity.class);
        entityRequest.add("title", title);
        entityRequest.add("siteid", "1");
        // 200 is the request id passed back to the listener as what.
        request(200, entityRequest, new SimpleHttpListener<QuestionEntity>() {
            @Override
            public void onSucceed(int what, Result<QuestionEntity> t) {
                QuestionEntity entity = t.getResult();
                if (entity.code.equals("200")) {
                    adapter.setNewData(entity.data);
                    adapter.notifyDataSetChanged();
                } else  {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    TUtils.toast(entity.msg);
                }
            }

            @Override
            public void onFailed(int what) {
                super.onFailed(what);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Same detail-page navigation as in the main question list.
        QuestionBean bean = (QuestionBean) adapter.getItem(position);
        PageCtrl.start2QuesDetialActivity(activity, bean.getNewsurl(), "常见问题");
    }
}
