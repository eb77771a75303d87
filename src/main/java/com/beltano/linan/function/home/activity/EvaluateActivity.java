/*
 * Shows the evaluation options for one item, lets the user pick some of them and submits the
 * picks. The source id and the evaluation type come from the intent extras. initData builds the
 * adapter and requests the existing summary, and the success callback fills the header counts, the
 * other side's evaluation and the positive option list. The radio group switches between the
 * positive and negative lists. Tapping rows toggles their selection, and the OK button submits the
 * selected indices.
 */
package com.beltano.linan.function.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ListViewUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.CommonAPI;
import com.beltano.linan.bean.EvaluateList;
import com.beltano.linan.enums.EvaluateEnum;
import com.beltano.linan.enums.EvaluateType;
import com.beltano.linan.function.base.FrameActivity;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends FrameActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener {

	@InjectView(R.id.toolbar)
	Toolbar mToolbar;

	@InjectView(R.id.appraise_good)
	RadioButton mAppraiseGood;

	@InjectView(R.id.appraise_bad)
	RadioButton mAppraiseBad;

	@InjectView(R.id.appraise_radio)
	RadioGroup mAppraiseRadio;

	@InjectView(R.id.list_view)
	ListView mListView;

	@InjectView(R.id.ok)
	Button mOKBtn;

	@InjectView(R.id.flower)
	ImageView mFlowerIv;

	@InjectView(R.id.status)
	TextView mStatusTv;

	@InjectView(R.id.evaluation)
	TextView mEvaluationTv;

	@InjectView(R.id.evaluation_container)
	RelativeLayout mEvaluationContainer;

	/**
	 * Holds the per-type counts from the last server response. setEvaluateContent copies counts
	 * out of it into newly built rows.
	 */
	private List<EvaluateList.Evaluate> datas;

	private QuickAdapter<EvaluateList.Evaluate> adapter;

	/**
	 * Holds the options for the current tab. Position i here, in resIds and in the adapter rows
	 * names the same option, because setEvaluateContent rebuilds all three together.
	 */
	private List<EvaluateEnum> contents;

	private List<Integer> resIds;

	/** 0-未选择 1-已选择 */
	private int[] status;

	/** 评价类型 */
	private EvaluateType evaluateType;

	/** 评价来源，取自评价类型的key */
	private int evaluateSource;

	private EvaluateList evaluateInfo;

	long sourceId;

	/**
	 * Must run before initData, because the request made there uses sourceId and evaluateSource.
	 */
	@Override
	protected void receiveDataFromPreActivity() {
		Bundle bundle = getIntent().getExtras();
		evaluateType = EvaluateType.valueOf(bundle.getInt("evaluate_type"));
		sourceId = bundle.getLong("sourceId");
		evaluateSource = evaluateType.getKey();
	}

	@Override
	protected void initData() {
		datas = new ArrayList<EvaluateList.Evaluate>();
		resIds = new ArrayList<Integer>();
		// The adapter is created only once. convert reads resIds and contents by row position, so
		// both lists must be filled before any rows are drawn.
		if (adapter == null) {
			adapter = new QuickAdapter<EvaluateList.Evaluate>(this, R.layout.item_evaluate) {

				@Override
				protected void convert(BaseAdapterHelper helper, EvaluateList.Evaluate item) {
					helper.setImageResource(R.id.icon, resIds.get(helper.getPosition()))
							.setText(R.id.content, contents.get(helper.getPosition()).getText())
							.setText(R.id.count, String.valueOf(item.getCount()));
					// status holds an icon pair as {unselected, selected}, so a selected row shows
					// the second drawable.
					if (item.isSelected) {
						helper.setImageResource(R.id.status, status[1]);
					} else {
						helper.setImageResource(R.id.status, status[0]);
					}
				}
			};
		}
		status = new int[] { R.drawable.zan, R.drawable.zan_2 };
		getEvaluateList(sourceId);
	}

	@Override
	protected void initComponent() {
		setContentView(R.layout.activity_goods_evaluate);
		setToolbar(mToolbar);
		mListView.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		mAppraiseRadio.setOnCheckedChangeListener(this);
		mOKBtn.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * 获取评价列表
	 * 
	 * @param sourceId 评价对象的id
	 */
	private void getEvaluateList(long sourceId) {
		showLoadingDialog();
		// 由评价来源换算请求所用的type
		int type;
		// Maps the evaluation source to the request type: 1 gives 1, 3 gives 2, and any other
		// value, for example 2, gives 3. onClick uses the same mapping when it submits.
		if (evaluateSource == 1) {
			type = 1;
		} else if (evaluateSource == 3) {
			type = 2;
		} else {
			type = 3;
		}
		CommonAPI.getInstance().getEvaluateList(type, sourceId,
				new GsonRequest.GsonListener<JsonResponse>() {

					@Override
					public void onSuccessResponse(JsonResponse response) {
						LogUtil.i("msg", "getEvaluateList1----" + response.toString());
						evaluateInfo = response.getData(EvaluateList.class);
						// datas must be set before init runs, because init calls
						// setEvaluateContent, which reads counts from it.
						datas = evaluateInfo.getList();
						init();
						hideLoadingDialog();
					}

					@Override
					public void onFailResponse(JsonResponse response) {
						LogUtil.i("msg", "getEvaluateList0----" + response.toString());
						showRequestToast(response.getStatus(), response.getMessage());
						hideLoadingDialog();
					}
				});
	}

	/**
	 * 初始化评价内容
	 */
	private void init() {
		mAppraiseGood.setText("\u597d\u8bc4(" + evaluateInfo.getPraiseCount() + ")");
		mAppraiseBad.setText("\u5dee\u8bc4(" + evaluateInfo.getBadCount() + ")");
		// A nonzero commit flag makes the screen read-only: the OK button is hidden and row taps
		// no longer toggle selection.
		if (evaluateInfo.getIsCommit() == 0) {
			mOKBtn.setVisibility(View.VISIBLE);
		} else {
			mOKBtn.setVisibility(View.GONE);
			mListView.setOnItemClickListener(null);
		}
		setEvaluateContent(1);
		List<EvaluateList.OtherSide> otherSideList = evaluateInfo.getOtherSide();
		// When the other side has left no evaluations, the container is hidden and the rest of the
		// method is skipped.
		if (otherSideList == null || otherSideList.size() == 0) {
			mEvaluationContainer.setVisibility(View.GONE);
			return;
		} else {
			mEvaluationContainer.setVisibility(View.VISIBLE);
		}
		// 评价类型编码的第二位为1表示好评
		if (StringUtil.toString(otherSideList.get(0).getEvaluateType()).charAt(1) == '1') {
			// Only the first entry decides the flower. For example, a type code of 211 reads as
			// "211", whose character at position 1 is '1', so the red flower is shown.
			mFlowerIv.setImageResource(R.drawable.flower_red);
			mStatusTv.setText("\u597d\u8bc4");
		} else {
			mFlowerIv.setImageResource(R.drawable.flower_gray);
			mStatusTv.setText("\u5dee\u8bc4");
		}
		StringBuffer sb = new StringBuffer();
		// Joins the names with ';' and then replaces the final ';' with '!', so names A and B give
		// "A;B!". The list is non-empty here, so there is always a trailing separator to remove.
		for (EvaluateList.OtherSide otherSide : otherSideList) {
			sb.append(EvaluateEnum.getName(otherSide.getEvaluateType()));
			sb.append(";");
		}
		sb.deleteCharAt(sb.length() - 1);
		sb.append("!");
		mEvaluationTv.setText(sb.toString());
	}

	/**
	 * 提交评价内容
	 * 
	 * @param type 评价来源类型
	 * @param evaluateTypes 评价内容索引，以逗号分隔
	 */
	private void addEvaluate(int type, String evaluateTypes) {
		showLoadingDialog();
		CommonAPI.getInstance().addEvaluate(type, sourceId, evaluateTypes,
				new GsonRequest.GsonListener<JsonResponse>() {

					@Override
					public void onSuccessResponse(JsonResponse response) {
						hideLoadingDialog();
						LogUtil.i("msg", "addEvaluate1----" + response.toString());
						if (mAppraiseGood.isChecked()) {
							showToast("\u8bc4\u4ef7\u5df2\u63d0\u4ea4");
						} else {
							showToast("\u8bc4\u4ef7\u5df2\u63d0\u4ea4\uff0c\u5ba2\u670d\u4f1a\u5c3d\u5feb\u5ba1\u6838\u3002");
						}
						EvaluateActivity.this.finish();
					}

					@Override
					public void onFailResponse(JsonResponse response) {
						hideLoadingDialog();
						LogUtil.i("msg", "addEvaluate0----" + response.toString());
						showRequestToast(response.getStatus(), response.getMessage());
						// The screen also closes on failure, so the user has to reopen it to try
						// again.
						EvaluateActivity.this.finish();
					}
				});
	}

	/**
	 * 获取索引以指定前缀开头的评价内容
	 */
	private void getEvaluateContent(String content) {
		contents = new ArrayList<EvaluateEnum>();
		for (EvaluateEnum evaluateEnum : EvaluateEnum.values()) {
			// Matches on the decimal text of each index. For example, the prefix "21" keeps 211
			// and 212 but not 121. Matches are kept in the enum's declaration order.
			if (String.valueOf(evaluateEnum.getIndex()).startsWith(content)) {
				contents.add(evaluateEnum);
			}
		}
	}

	/**
	 * 互评时设置内容
	 */
	private void setEvaluateContent(int status) {
		// The prefix joins the type key and the tab number, so key 3 with status 2 gives "32".
		String content = String.valueOf(evaluateType.getKey()) + String.valueOf(status);
		getEvaluateContent(content);
		// 互评时，动态获取内容对应的图标资源
		int len = contents.size();
		if (status == 1) {
			resIds.clear();
			for (int i = 0; i < len; i++) {
				// Since i is less than len, i % len + 1 equals i + 1, so the icons are good_1
				// through good_len. A drawable name that does not exist yields resource id 0.
				resIds.add(getResources().getIdentifier("good_" + (i % len + 1), "drawable", getPackageName()));
			}
		} else if (status == 2) {
			resIds.clear();
			for (int i = 0; i < len; i++) {
				resIds.add(getResources().getIdentifier("cha_" + (i % len + 1), "drawable", getPackageName()));
			}
		}

		// The rows are new objects, so selections made on the other tab are not carried over when
		// the user switches tabs.
		List<EvaluateList.Evaluate> list = new ArrayList<EvaluateList.Evaluate>();
		for (int i = 0; i < len; i++) {
			EvaluateList.Evaluate evaluate = new EvaluateList().new Evaluate();
			evaluate.setEvaluateType(contents.get(i).getIndex());
			// Takes the count from the first datas entry with the same type. Each miss first
			// resets the count to 0, so a non-empty datas with no matching entry leaves 0.
			for (EvaluateList.Evaluate data : datas) {
				if (contents.get(i).getIndex() == data.getEvaluateType()) {
					evaluate.setCount(data.getCount());
					break;
				}
				evaluate.setCount(0);
			}
			list.add(evaluate);
		}
		adapter.replaceAll(list);

		ListViewUtil.setListViewHeightBasedOnChildren(mListView);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.appraise_good:
				// The icon pair is swapped before the list is reloaded, so the rebuilt rows use
				// the matching icons. Any other checked id is ignored.
				status = new int[] { R.drawable.zan, R.drawable.zan_2 };
				setEvaluateContent(1);
				break;
			case R.id.appraise_bad:
				status = new int[] { R.drawable.cai, R.drawable.cai_2 };
				setEvaluateContent(2);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ok:
				StringBuffer result = new StringBuffer();
				// Walks the adapter rows and contents with the same index. For example, selected
				// rows with indices 111 and 113 give "111,113".
				for (int i = 0; i < adapter.getCount(); i++) {
					if (adapter.getData().get(i).isSelected) {
						result.append(contents.get(i).getIndex() + ",");// 每个索引后加逗号
					}
				}
				if (result.length() == 0) {
					showToast("\u8bf7\u9009\u62e9\u8bc4\u4ef7\u5185\u5bb9");
					return;
				}
				result.deleteCharAt(result.length() - 1);// 删除最后一个索引后的逗号
				if (evaluateSource == 1) {
					addEvaluate(1, result.toString());
				} else if (evaluateSource == 3) {
					addEvaluate(2, result.toString());
				} else {
					addEvaluate(3, result.toString());
				}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点其中一，该item设为选择状态；再点一次，取消选择状态
		if (adapter.getData().get(position).isSelected) {
			adapter.getData().get(position).isSelected = false;
		} else {
			adapter.getData().get(position).isSelected = true;
		}
		adapter.notifyDataSetChanged();
	}
}
