/*
 * Fetches a description page over gRPC and shows it as a main title, a sub-title and an HTML body.
 * initdata starts a GetDescTask at once and again on each swipe-to-refresh. The task's
 * onPostExecute stops the spinner and, on status 200, fills both title views and the WebView;
 * otherwise it toasts a message. Views are bound in onCreateView and unbound in onDestroyView, so
 * a late result is dropped when sfs is null.
 */
package com.bridenia.wishes.ruyiku.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.ui.MainActivity;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;
import com.bridenia.wishes.ruyiku.utils.HttpTask;

public class JianJIeFragment extends BaseFragemnt {


  public JianJIeFragment() {
    // Required empty public constructor

  }

  TextView tvMantitle;
  TextView tvFutitle;
  WebView wb;
  SwipeRefreshLayout sfs;
  Unbinder unbinder;

  @Override
  public void initdata() {

  sfs.setColorSchemeColors(Color.BLUE,Color.YELLOW,Color.GREEN);
  sfs.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      // A pull has already shown the spinner, so the task only has to clear it when done.
      new GetDescTask(getActivity()).execute();
    }
  });
    // The first load does not turn the spinner on, so nothing spins until the user pulls.
    new GetDescTask(getActivity()).execute();
  }

  @Override
  public View initRootView(LayoutInflater inflater, ViewGroup container) {
    return View.inflate(getActivity(), R.layout.jianjielayout, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  class GetDescTask extends HttpTask {

    public GetDescTask(Context context) {
      super(context);
    }

    @Override
    protected HttpResultModel doInBackground(HttpResultModel... params) {

      try {
        // Uses the channel held statically by MainActivity.
        GrpcRequest request = new GrpcRequest(MainActivity.channel);
        return request.GetDesc();
      } catch (Exception e) {
        // Any failure becomes null, which onPostExecute reports with its fixed failure toast.
        return null;
      }
    }

    @Override
    protected void onPostExecute(HttpResultModel httpResultModel) {
      super.onPostExecute(httpResultModel);
      // The page may have been left while the request ran: its views are unbound then.
      if (sfs == null) {
        return;
      }
      sfs.setRefreshing(false);
      if (httpResultModel == null) {
        Toast("\u0f66\u0fa6\u0fb2\u0f7a\u0f63\u0f0b\u0f58\u0f50\u0f74\u0f51\u0f0b\u0f58\u0f0b\u0f60\u0f42\u0fb2\u0f74\u0f56\u0f0d");
        return;
      }
      if (httpResultModel.getStatusCode() == 200) {
        // Html.fromHtml turns markup in the titles into styled text instead of showing the raw
        // tags.
        tvMantitle.setText(Html.fromHtml(httpResultModel.getDescResponse().getMainTitle()));
        tvFutitle.setText(Html.fromHtml(httpResultModel.getDescResponse().getSlaveTitle()));
        // With a null base URL, relative links in the content resolve against about:blank; the
        // body is read as UTF-8 HTML.
        wb.loadDataWithBaseURL(null, httpResultModel.getDescResponse().getContent(), "text/html", "UTF-8", null);
      } else {
        Toast(httpResultModel.getMessage());
      }
    }
  }
}
