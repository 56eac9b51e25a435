/*
 * Lets the user pick one string from the "list" string-array extra and hands it back to the
 * caller. The "type" extra only picks which title is shown; both branches read the same list.
 * Tapping a row marks it, puts that string into the "data" extra, sets result code 999 and
 * finishes. The caller receives the choice in onActivityResult.
 */
package com.bridenia.wishes.ruyiku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.utils.TopBar;

import java.util.ArrayList;

public class MifaContentActivity extends BaseActivity {
	TopBar topbar;
	ListView lvList;
	private Adapter adapter;
	private ArrayList<String> list = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAndroidNativeLightStatusBar(true);
		setContentView(R.layout.activity_mifa_content);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		// The extra is compared with a constant held by MiFaRenZhengActivity, and any other value
		// takes the second title.
		if(getIntent().getStringExtra("type").equals(MiFaRenZhengActivity.TypeJIangshi)) {
			topbar.setCenterText("\u0f56\u0f40\u0f60\u0f0b\u0f51\u0f56\u0f44\u0f0b\u0f42\u0f53\u0f44\u0f0b\u0f58\u0f41\u0f53\u0f0d \u0f56\u0fb3\u0f0b\u0f58\u0f60\u0f72\u0f0b\u0f58\u0f5a\u0f53\u0f0d");
			list = getIntent().getStringArrayListExtra("list");
		}else {
			topbar.setCenterText("\u0f56\u0f40\u0f60\u0f0b\u0f51\u0f56\u0f44\u0f0b\u0f53\u0f44\u0f0b\u0f51\u0f7c\u0f53\u0f0d \u0f51\u0f56\u0f44\u0f0b\u0f42\u0f72\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f0d");
			list = getIntent().getStringArrayListExtra("list");
		}
		adapter = new Adapter();
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For example, tapping row 2 sets mIndex to 2 and returns list.get(2) as "data"
				// with code 999.
				adapter.setmIndex(position);
				Intent intent = new Intent();
				intent.putExtra("data", list.get(position));
				setResult(999, intent);
				finish();
			}
		});
	}

	@Override
	protected void loadData() {
		
	}

	class Adapter extends BaseAdapter {
		/**
		 * -1 leaves every row unchecked, since no position equals it.
		 */
		int mIndex = -1;
		public int getmIndex() {
			return mIndex;
		}
		public void setmIndex(int mIndex) {
			this.mIndex = mIndex;
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			// The row count follows the list taken from the intent. getItem and getItemId return
			// fixed values, so rows are read from list by position instead.
			return list.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call and convertView is ignored, so each row's
			// check mark is set fresh from mIndex.
			View view = View.inflate(context, R.layout.guanding_item,null);
			TextView text = view.findViewById(R.id.text);
			ImageView ivCheck = view.findViewById(R.id.iv_check);
			text.setText(list.get(position));
			if(position == mIndex) {
				ivCheck.setVisibility(View.VISIBLE);
			}else {
				ivCheck.setVisibility(View.GONE);
			}
			return view;
		}
	}
}
