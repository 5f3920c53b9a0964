/*
 * Hosts a WebView that shows a payment page for a chosen pay channel. onCreate reads the channel
 * and mode from the arguments, and createContentView builds and configures the WebView.
 * onActivityCreated then either loads a supplied pay URL directly (mode 1) or shows a loading
 * dialog and asks the presenter for the order; that reply lands in onPayInfo or onOrderInfo, which
 * load the returned URL. Completion is confirmed through a dialog, shown from onPaySuccess or on
 * the next resume once finishOnBack is set. onDestroy releases the WebView and detaches the
 * presenter.
 */
package com.galneza.module.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galneza.module.BaseFragment;
import com.galneza.module.pay.contract.IWebPayPresenter;
import com.galneza.module.pay.contract.IWebPayView;
import com.galneza.module.pay.presenter.WebPayPresenter;
import com.galneza.net.bean.OrderUrlBean;
import com.galneza.net.model.PayChannel;
import com.galneza.net.bean.PayUrlBean;
import com.galneza.utils.ResourceUtil;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

public class WebPayFragment extends BaseFragment implements IWebPayView {
    /**
     * Argument keys shared by newInstance, onCreate and onActivityCreated.
     */
    private static String PAGE_TAG = "PayWebViewFragment";
    private static String MODE_KEY = "MODE";
    private static String PAY_URL_KEY = "pay_url";

    private WebView webView;

    private IWebPayPresenter presenter;

    private PayChannel platform;
    LoadingDialog loadingDialog;

    /**
     * When true, the next onResume shows the completion dialog once and then resets it.
     */
    boolean finishOnBack = false;
    private String url = "";
    /**
     * Stays 2 unless the arguments say otherwise; only 1 takes the direct-URL path.
     */
    private int mode = 2;

    public static WebPayFragment newInstance(PayChannel platform) {
        // Mode 2 with no URL, so the fragment requests the order itself.
        return newInstance(platform, 2, null);
    }

    public static WebPayFragment newInstance(PayChannel platform, @PayMode int mode, String payUrl) {

        Bundle args = new Bundle();
        WebPayFragment fragment = new WebPayFragment();
        args.putParcelable(PAGE_TAG, platform);
        args.putInt(MODE_KEY, mode);
        // An empty URL is left out of the arguments, so reading it back later yields null.
        if (!TextUtils.isEmpty(payUrl)) {
            args.putString(PAY_URL_KEY, payUrl);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The new presenter is not stored here; the presenter field is filled only through
     * setPresenter.
     */
    public WebPayFragment() {
        new WebPayPresenter(this);
    }


    /**
     * The dialog is built once and then reused, so title only takes effect on the first call. The
     * user can't cancel it; it closes through dismissLoading.
     */
    private void showLoading(String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(getActivity())
                    .setCancelable(false)
                    .setMessage(title)
                    .setTheme(ResourceUtil.getId(getActivity(), "Sj_MyDialog", "style"))
                    .setCancelListener(new LoadingDialogListener(this)).build();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }

    }

    private void setupWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        // JavaScript is on and may open windows, so the pay page's scripts run. Page loading and
        // browser events go to PayWebViewClient and PayWebChromeClient, both tied to this
        // fragment.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new FocusTouchListener(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));
        webView.loadUrl(url);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getId(getActivity(), "sjfrg_webview", "layout"), container, false);
        webView = (WebView) view.findViewById(ResourceUtil.getId(getActivity(), "wv_pay", "id"));
        setupWebView();
        return view;
    }

    @Override
    public void onPayInfo(PayUrlBean data) {
        // A null reply is ignored. Otherwise the returned pay URL replaces the page and
        // setCanback(false) goes to the title bar when there is one. The loading dialog is not
        // dismissed here.
        if (data != null) {
            webView.loadUrl(data.getPayUrl());
            if (titleBar != null) {
                titleBar.setCanback(false);
            }
        }
    }

    @Override
    public void onOrderInfo(OrderUrlBean data) {
        if (data != null) {
            webView.loadUrl(data.getUrl());
            if (titleBar != null) {
                titleBar.setCanback(false);
            }
        }
    }

    @Override
    public void setPresenter(IWebPayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 支付成功提交订单回调
     */
    @Override
    public void onPaySuccess(String message) {
        // The order matters: first a toast for a non-empty message, then the loading dialog closes
        // before the confirmation dialog opens.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        dismissLoading();
        onPayFinished();
    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    @Override
    protected void onPayFinished() {
        showConfirmDialog("支付完成？");
    }

    void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view is made focusable so BackKeyListener can get key events; that listener
        // returns false, so back keys keep their default handling.
        getView().setFocusable(true);
        getView().setOnKeyListener(new BackKeyListener(this));
        presenter.start();
        // mode 1 opens the given pay url, otherwise the order is requested first
        if (mode == 1) {
            webView.loadUrl(getArguments().getString(PAY_URL_KEY));
            if (titleBar != null) {
                titleBar.setCanback(false);
            }
        } else {
            // platform was read in onCreate, and paymentInfo is the inherited field the order is
            // built from.
            showLoading("正在加载数据...");
            presenter.loadPayOrder(platform, paymentInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform = getArguments().getParcelable(PAGE_TAG);
        mode = getArguments().getInt(MODE_KEY, 2);
    }

    @Override
    public void onDestroy() {
        // The WebView is released first; the presenter is detached after the base teardown.
        webView.destroy();
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the dialog so that a later resume does not show it again.
        if (finishOnBack) {
            onPayFinished();
            finishOnBack = false;
        }
    }

}
