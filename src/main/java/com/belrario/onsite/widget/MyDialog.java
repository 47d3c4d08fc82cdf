/*
 * Builds many different alert dialogs from one class. The integer type given to a constructor
 * picks the layout, the texts and the button wiring in onCreate. The constructor overloads and
 * setters only fill fields such as content, msg, title, payNo and the click listeners. Nothing is
 * drawn until the dialog is first shown, so every value onCreate reads must be set before show().
 * Most types reuse one layout with two buttons, close and submint, which are relabelled, hidden,
 * or bound either to dismiss() or to a caller's listener; that listener then decides when to close
 * the dialog. Back-key handling is installed only for the update prompt, and there a forced update
 * cannot be backed out of.
 */
package com.belrario.onsite.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.onsite.R;
import com.belrario.onsite.util.ImageOptions;
import com.belrario.utils.StringUtils;
import com.belrario.utils.TextViewUtils;
import com.belrario.utils.ToastUtil;
import com.belrario.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * A Dialog whose whole look depends on the type code. It serves as its own key listener but
 * registers itself only in the update case. The lint suppression covers the same ids (title,
 * bodys, close, submint) being looked up with findViewById and cast again in many switch cases.
 */
@SuppressLint("CutPasteId")
public class MyDialog extends Dialog implements DialogInterface.OnKeyListener {

    /**
     * BUTTONTYPE_1 selects the single-button variant of TYPE_SHELVES_FCW. Any other value,
     * including the default 0 left by constructors that take no buttonType, gives the two-button
     * variant.
     */
    public static final int BUTTONTYPE_1 = 1;
    public static final int BUTTONTYPE_2 = 2;

    //重新登录对话框
    public static final int TYPE_LOGIN = 100;
    //重新登陆被冻结
    public static final int TYPE_LOGIN_DONGJIE = 101;
    //登录失败
    public static final int TYPE_LOGIN_FAILED = 308;
    /**
     * The update prompt, the only type whose case installs onKey as the back-key handler.
     */
    public static final int TYPE_UPDATA = 1;
    public static final int TYPE_REMOVE = 2;
    public static final int TYPE_INPUT_ORDER = 3;
    //收款单
    public static final int TYPE_ONE_CODE = 4;
    //系统消息登出提醒所有人重登陆
    public static final int TYPE_DELETE_MSG = 8;
    //语音验证码发送提示
    public static final int TYPE_PHONE_CODE = 10;
    //删除消息模板
    public static final int TYPE_DEL_REPORTTEMPLATE_CODE = 69;
    //添加报备对接记录
    public static final int TYPE_REPORT_DOCKING_CODE = 71;
    //删除报备对驳记录
    public static final int TYPE_DEL_REPORT_DOCKING_CODE = 72;
    //删除折扣权限
    public static final int TYPE_DEL_DISCOUNT_CODE = 73;
    //报备权限提示
    public static final int TYPE_CHECK_REPORTPOWER_CODE = 74;
    //上架房产网提示
    public static final int TYPE_SHELVES_FCW = 75;
    //准备开启房享（新）功能
    public static final int TYPE_OPENFXSETTING = 76;
    //编辑报备实用参数
    public static final int TYPE_EDITOR_REPORTED_PARAMETER = 77;
    //派车
    public static final int TYPE_SEND_PAICHE_INFO = 78;
    //房享成员信息不完善
    public static final int TYPE_SHELVES_FCW_NO_PERFECT = 79;
    //房享成员不合规
    public static final int TYPE_SHELVES_FCW_NOT_NO = 80;
    //房享 - 当前代理状态不可申请上架
    public static final int TYPE_SHELVES_FCW_SYSTEM_TIPS = 81;
    public static final int WRITE_LOOK_HOUSE = 101;

    /**
     * When true, the update is mandatory: onCreate hides the cancel button and onKey consumes the
     * back key, so the update button is the only way out.
     */
    private boolean isUpdate;
    /**
     * Read when the update button is tapped, not in onCreate, so setUpgradeUrl may be called any
     * time before that tap.
     */
    private String upgradeUrl;
    /**
     * Text for the title or body in most types. For TYPE_ONE_CODE it is the image URI handed to
     * ImageLoader instead.
     */
    private String content;
    private String title;
    /**
     * Message for the types built around msg (79, 80, 81, frozen login and failed login). For
     * TYPE_SHELVES_FCW_NOT_NO it is a semicolon-separated list.
     */
    private String msg;
    /**
     * Shown only by TYPE_ONE_CODE, after its fixed label in the body text.
     */
    private String payNo;
    private Context context;
    /**
     * Fixed at construction and read once by the switch in onCreate to choose the branch.
     */
    private int type;
    /**
     * Read only by the TYPE_SHELVES_FCW case. It stays 0 unless one of the buttonType constructors
     * sets it.
     */
    private int buttonType;
    private String id;
    private String followType;
    /**
     * When this is showing, onKey closes it on back instead of closing the dialog itself.
     */
    private LoadingDialog loadingDialog;
    private SubmitListener submitListener;
    /**
     * Attached directly to the confirm-style buttons. Those buttons do not call dismiss()
     * themselves, so this listener must close the dialog if that is wanted.
     */
    private View.OnClickListener clickListener;
    private View.OnClickListener canclickListener;
    private int customerType;
    private int cancelTag;
    private String[] args;
    /**
     * Set by the two-listener constructor. onCreate reads clickListener rather than these fields.
     */
    private View.OnClickListener yes, no;
    /**
     * Starts as an empty string so TYPE_SHELVES_FCW falls back to its default label unless a label
     * is passed in.
     */
    private String btnText = "";

    /**
     * Minimal constructor: the theme goes to Dialog and type picks the layout. Content, msg and
     * the listeners stay unset unless setters provide them before show().
     */
    public MyDialog(Context context, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
    }

    /**
     * The only constructor that sets myPaicheClickListener, so submissions from
     * TYPE_SEND_PAICHE_INFO reach the caller only when the dialog is built this way.
     */
    public MyDialog(Context context, int theme, int type, PaicheClickListener myPaicheClickListener) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.myPaicheClickListener = myPaicheClickListener;
    }

    /**
     * Supplies msg for the types that show it, such as the frozen-login and failed-login dialogs
     * and the three listing dialogs (79–81).
     */
    public MyDialog(Context context, int theme, int type, String msg) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.msg = msg;
    }

    /**
     * Here type comes after the listener, unlike the constructor above. This is the only
     * constructor that sets itemClickListener, which ClickItemListener needs.
     */
    public MyDialog(Context context, int theme, ItemClickListener itemClickListener, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores submitListener along with the type. The theme is still the second argument.
     */
    public MyDialog(Context context, int theme, SubmitListener submitListener, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.submitListener = submitListener;
    }

    /**
     * Also keeps id and followType for the caller's submit flow.
     */
    public MyDialog(Context context, int theme, String id, String followType, SubmitListener submitListener, int type) {
        super(context, theme);
        this.context = context;
        this.id = id;
        this.followType = followType;
        this.type = type;
        this.submitListener = submitListener;
    }

    /**
     * Base constructor that most overloads chain to with isUpdate false. Passing true makes the
     * TYPE_UPDATA prompt mandatory.
     */
    public MyDialog(Context context, View.OnClickListener listener, int theme, int type, boolean isUpdate) {
        super(context, theme);
        this.context = context;
        this.clickListener = listener;
        this.type = type;
        this.isUpdate = isUpdate;
    }

    /**
     * Sets only yes and no. The overloads below that chain here also copy the same listeners into
     * clickListener and canclickListener, which are the fields onCreate uses.
     */
    public MyDialog(Context context, View.OnClickListener listener, View.OnClickListener canle, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        yes = listener;
        no = canle;
    }

    /**
     * Chains to the base constructor with isUpdate false, then keeps args.
     */
    public MyDialog(Context context, int theme, int type, String[] args, View.OnClickListener listener) {
        this(context, listener, theme, type, false);
        this.args = args;
    }

    public MyDialog(Context context, int theme, int type, String[] args) {
        this(context, null, theme, type, false);
        this.args = args;
    }

    /**
     * Goes through the yes/no constructor, then copies the same two listeners into clickListener
     * and canclickListener, so both pairs hold identical references.
     */
    public MyDialog(Context context, int theme, int type, View.OnClickListener listener,
                    View.OnClickListener canclickListener) {
        this(context, listener, canclickListener, theme, type);
        this.clickListener = listener;
        this.canclickListener = canclickListener;
    }

    /**
     * Same as the two-listener overload above, plus msg.
     */
    public MyDialog(Context context, int theme, int type, View.OnClickListener listener,
                    View.OnClickListener canclickListener, String msg) {
        this(context, listener, canclickListener, theme, type);
        this.clickListener = listener;
        this.canclickListener = canclickListener;
        this.msg = msg;
    }

    /**
     * Usual way to build the confirmation types (69–77): content becomes the title text and
     * listener runs the confirm button.
     */
    public MyDialog(Context context, View.OnClickListener listener, int theme, int type, String content) {
        this(context, listener, theme, type, false);
        this.content = content;
    }

    /**
     * Adds buttonType. Only BUTTONTYPE_1 changes anything, and only for TYPE_SHELVES_FCW.
     */
    public MyDialog(Context context, View.OnClickListener listener, int theme, int type, String content, int buttonType) {
        this(context, listener, theme, type, false);
        this.content = content;
        this.buttonType = buttonType;
    }

    /**
     * Adds a custom single-button label. A null or empty btnText falls back to the default label,
     * because TextUtils.isEmpty treats both as empty.
     */
    public MyDialog(Context context, View.OnClickListener listener, int theme, int type, String content, int buttonType, String btnText) {
        this(context, listener, theme, type, false);
        this.content = content;
        this.buttonType = buttonType;
        this.btnText = btnText;
    }

    /**
     * Read only in onCreate. Calling it after the first show() leaves the text on screen
     * unchanged.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setUpgradeUrl(String url) {
        this.upgradeUrl = url;
    }

    /**
     * Like setContent, this takes effect only if called before the dialog is first shown.
     */
    public void setPaymentOrder(String payNo) {
        this.payNo = payNo;
    }

    /**
     * The three int arguments are, in order, theme, customerType and type; mixing up their order
     * compiles silently.
     */
    public MyDialog(Context context, int theme, int customerType, View.OnClickListener listener, int type) {
        this(context, listener, theme, type, false);
        this.customerType = customerType;
    }

    /**
     * Listener-only overload; content and title stay null.
     */
    public MyDialog(Context context, View.OnClickListener listener, int theme, int type) {
        this(context, listener, theme, type, false);
    }

    /**
     * title is read only by TYPE_DELETE_MSG. When it is empty, that case uses a string resource
     * instead.
     */
    public MyDialog(Context context, String title, View.OnClickListener listener, int theme, int type) {
        this(context, listener, theme, type, false);
        this.title = title;
    }

    /**
     * Runs once, on the first show() or create(), so it captures the field values at that moment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, which each case calls after it. Otherwise the window
        // would keep its title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (type) {
            case TYPE_UPDATA: {
                setContentView(R.layout.view_dialog);
                // Hooks onKey up for this type only. Other types keep Dialog's default back-key
                // behaviour.
                setOnKeyListener(this);
                // The body is filled and made visible only when there is release text. Otherwise
                // it keeps the state the layout gives it.
                if (!TextUtils.isEmpty(content)) {
                    TextView bodys = (TextView) findViewById(R.id.bodys);
                    bodys.setGravity(Gravity.LEFT);
                    bodys.setText(content);
                    bodys.setVisibility(View.VISIBLE);
                }
                Button submint = (Button) findViewById(R.id.submint);
                // submint is relabelled as the cancel action here, and close becomes the update
                // action.
                submint.setText("取消");
                // For a forced update the cancel button disappears, leaving only the update
                // button.
                if (isUpdate) {
                    submint.setVisibility(View.GONE);
                }
                submint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                Button close = (Button) findViewById(R.id.close);
                close.setText("立即更新");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then opens upgradeUrl with ACTION_VIEW. A missing URL
                        // or no app able to open it throws, the exception is swallowed, and the
                        // tap just closes the dialog.
                        dismiss();
                        try {
                            Uri uri = Uri.parse(upgradeUrl);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(it);
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            }
            // content fills the title; close dismisses; submint runs clickListener without
            // dismissing. With a null listener, submint does nothing.
            case TYPE_REMOVE:
                setContentView(R.layout.view_dialog);
                ((TextView) findViewById(R.id.title)).setText(content);
                findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                findViewById(R.id.submint).setOnClickListener(clickListener);
                break;
            // Wired the same way as TYPE_REMOVE: close dismisses and submint is left to
            // clickListener.
            case TYPE_INPUT_ORDER:
                setContentView(R.layout.view_dialog);
                ((TextView) findViewById(R.id.title)).setText(content);
                findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                findViewById(R.id.submint).setOnClickListener(clickListener);
                break;
            // Shows a receipt barcode: a title, the payment number in the body, and the image
            // loaded from content.
            case TYPE_ONE_CODE: {//收款单条码
                setContentView(R.layout.view_dialog);
                TextView title = (TextView) findViewById(R.id.title);
                TextView bodys = (TextView) findViewById(R.id.bodys);
                ImageView codeImg = (ImageView) findViewById(R.id.iv_image);
                Button leftBtn = (Button) findViewById(R.id.close);
                Button rightBtn = (Button) findViewById(R.id.submint);
                title.setText("" + context.getString(R.string.str_gatherment_detail_dialog_title));
                // This second setText replaces the plain text set just above. The title becomes
                // the resource string followed by a grey HTML note saying the barcode can be
                // tapped to enlarge it.
                title.setText(Html.fromHtml(context.getString(R.string.str_gatherment_detail_dialog_title)
                        + "<font color='#7E7E7E'>（注：点击条码可最大化条形码）</font>"));
                bodys.setText("收款单号：" + payNo);
                bodys.setVisibility(View.VISIBLE);
                codeImg.setVisibility(View.VISIBLE);
                DisplayImageOptions options;
                options = ImageOptions.getPicOptions();
                // content is treated as an image URI and loaded asynchronously by ImageLoader, so
                // the barcode appears only after the load completes.
                ImageLoader.getInstance().displayImage(content, codeImg, options, new SimpleImageLoadingListener());
                leftBtn.setText(context.getString(R.string.str_gatherment_detail_dialog_leftBtn));
                // Both buttons and the image share clickListener, so the listener must tell them
                // apart by view id and handle dismissal itself.
                leftBtn.setOnClickListener(clickListener);
                rightBtn.setText(context.getString(R.string.str_gatherment_detail_dialog_rightBtn));
                rightBtn.setOnClickListener(clickListener);
                codeImg.setOnClickListener(clickListener);
                break;
            }
            case TYPE_DELETE_MSG: { //别的地方登录
                setContentView(R.layout.view_dialog);
                TextView titles = (TextView) findViewById(R.id.title);
                // With no custom title, the fixed connect_conflict string is shown.
                if (StringUtils.isEmpty(title)) {
                    titles.setText(R.string.connect_conflict);
                } else {
                    titles.setText(title);
                }
                Button loginOut = (Button) findViewById(R.id.submint);
                // This is the only visible button, and it does not dismiss: the listener must
                // handle logout and closing.
                loginOut.setOnClickListener(clickListener);
                //隐藏取消按钮
                findViewById(R.id.close).setVisibility(View.GONE);
                break;
            }
            case TYPE_PHONE_CODE: {//语音验证码
                setContentView(R.layout.view_dialog);
                TextView titlCode = (TextView) findViewById(R.id.title);
                titlCode.setText("发送成功");

                TextView bodyCode = (TextView) findViewById(R.id.bodys);
                bodyCode.setText("请留意400-000-0000的来电，请仔细聆听语音播报的验证码");
                bodyCode.setVisibility(View.VISIBLE);
                Button codeBtn = (Button) findViewById(R.id.submint);
                // Only the close button, relabelled as an acknowledgement, is left; it just
                // dismisses.
                codeBtn.setVisibility(View.GONE);
                Button cancelCode = (Button) findViewById(R.id.close);
                cancelCode.setText("OK,了解啦");
                cancelCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            }

            //删除消息模板
            case TYPE_DEL_REPORTTEMPLATE_CODE: {
                setContentView(R.layout.view_dialog);
                TextView title1 = (TextView) findViewById(R.id.title);
                TextView bodys1 = (TextView) findViewById(R.id.bodys);
                // The leading and trailing newlines add a blank line above and below the text. The
                // same padding is used in the confirmation cases that follow.
                title1.setText("\n" + content + "\n");
                // Clears the body so no layout placeholder text appears.
                bodys1.setText("");
                Button leftBtn1 = (Button) findViewById(R.id.close);
                Button rightBtn1 = (Button) findViewById(R.id.submint);
                leftBtn1.setText(context.getString(R.string.str_btn_cancel));
                leftBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                rightBtn1.setText(context.getString(R.string.str_delete_template));
                rightBtn1.setOnClickListener(clickListener);
                break;
            }

            //对接记录添加
            case TYPE_REPORT_DOCKING_CODE: {
                setContentView(R.layout.view_dialog);
                TextView titleReportDocking = (TextView) findViewById(R.id.title);
                TextView bodysReportDocking = (TextView) findViewById(R.id.bodys);
                titleReportDocking.setText(content);
                bodysReportDocking.setText("");
                Button leftBtnReportDocking = (Button) findViewById(R.id.close);
                Button rightBtnReportDocking = (Button) findViewById(R.id.submint);
                leftBtnReportDocking.setText(context.getString(R.string.str_btn_cancel));
                leftBtnReportDocking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The confirm label comes from the platform's built-in OK string rather than an
                // app resource.
                rightBtnReportDocking.setText(context.getString(android.R.string.ok));
                rightBtnReportDocking.setOnClickListener(clickListener);
                break;
            }

            //删除对接记录
            case TYPE_DEL_REPORT_DOCKING_CODE: {
                setContentView(R.layout.view_dialog);
                TextView titleDelReportDocking = (TextView) findViewById(R.id.title);
                TextView bodysDelReportDocking = (TextView) findViewById(R.id.bodys);
                titleDelReportDocking.setText("\n" + content + "\n");
                bodysDelReportDocking.setText("");
                Button leftBtnDelReportDocking = (Button) findViewById(R.id.close);
                Button rightBtnDelReportDocking = (Button) findViewById(R.id.submint);
                leftBtnDelReportDocking.setText(context.getString(R.string.str_btn_cancel));
                leftBtnDelReportDocking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                rightBtnDelReportDocking.setText(context.getString(android.R.string.ok));
                rightBtnDelReportDocking.setOnClickListener(clickListener);
                break;
            }

            //删除折扣权限
            case TYPE_DEL_DISCOUNT_CODE: {
                setContentView(R.layout.view_dialog);
                TextView titleDelDiscount = (TextView) findViewById(R.id.title);
                TextView bodysDelDiscount = (TextView) findViewById(R.id.bodys);
                titleDelDiscount.setText("\n" + content + "\n");
                bodysDelDiscount.setText("");
                Button leftBtnDelDiscount = (Button) findViewById(R.id.close);
                Button rightBtnDelDiscount = (Button) findViewById(R.id.submint);
                leftBtnDelDiscount.setText(context.getString(R.string.str_btn_cancel));
                leftBtnDelDiscount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                rightBtnDelDiscount.setText(context.getString(android.R.string.ok));
                rightBtnDelDiscount.setOnClickListener(clickListener);
                break;
            }

            case TYPE_CHECK_REPORTPOWER_CODE: {
                setContentView(R.layout.view_dialog);
                TextView titleReportPower = (TextView) findViewById(R.id.title);
                TextView bodysReportPower = (TextView) findViewById(R.id.bodys);
                titleReportPower.setText("\n" + content + "\n");
                bodysReportPower.setText("");
                Button leftBtnReportPower = (Button) findViewById(R.id.close);
                Button rightBtnReportPower = (Button) findViewById(R.id.submint);
                leftBtnReportPower.setVisibility(View.GONE);
                rightBtnReportPower.setText("我知道了");
                rightBtnReportPower.setOnClickListener(clickListener);
                break;
            }

            case TYPE_SHELVES_FCW: {
                setContentView(R.layout.view_dialog);
                TextView fcwTitle = (TextView) findViewById(R.id.title);
                TextView fcwBodys = (TextView) findViewById(R.id.bodys);
                fcwTitle.setText("\n" + content + "\n");
                fcwBodys.setText("");
                Button fcwLeftBtn = (Button) findViewById(R.id.close);
                Button fcwRightBtn = (Button) findViewById(R.id.submint);
                if (buttonType == MyDialog.BUTTONTYPE_1) {
                    fcwLeftBtn.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(btnText)) {
                        fcwRightBtn.setText("我知道了");
                    } else {
                        fcwRightBtn.setText(btnText);
                    }
                    fcwRightBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                } else {
                    fcwLeftBtn.setVisibility(View.VISIBLE);
                    fcwLeftBtn.setText(context.getString(R.string.str_btn_cancel));
                    fcwLeftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });

                    // The confirm button in the two-button variant hands off to clickListener and
                    // does not dismiss.
                    fcwRightBtn.setText(context.getString(R.string.str_btn_confirm));
                    fcwRightBtn.setOnClickListener(clickListener);
                }
                break;
            }
            case TYPE_OPENFXSETTING: {
                setContentView(R.layout.view_dialog);
                TextView openFxSettingTitle = (TextView) findViewById(R.id.title);
                TextView openFxSettingBodys = (TextView) findViewById(R.id.bodys);
                openFxSettingTitle.setText("\n" + content + "\n");
                openFxSettingBodys.setText("");
                Button openFxSettingLeftBtn = (Button) findViewById(R.id.close);
                Button openFxSettingRightBtn = (Button) findViewById(R.id.submint);
                openFxSettingLeftBtn.setText(context.getString(R.string.str_btn_cancel));
                openFxSettingLeftBtn.setVisibility(View.VISIBLE);
                openFxSettingLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The "go now" button runs clickListener; cancel only dismisses.
                openFxSettingRightBtn.setText("立即前往");
                openFxSettingRightBtn.setOnClickListener(clickListener);
                break;
            }

            case TYPE_EDITOR_REPORTED_PARAMETER: {
                setContentView(R.layout.view_dialog);
                TextView bjbbcsTitle = (TextView) findViewById(R.id.title);
                TextView bjbbcsBodys = (TextView) findViewById(R.id.bodys);
                bjbbcsTitle.setText("\n" + content + "\n");
                bjbbcsBodys.setText("");
                Button bjbbcsLeftBtn = (Button) findViewById(R.id.close);
                Button bjbbcsRightBtn = (Button) findViewById(R.id.submint);
                bjbbcsLeftBtn.setText(context.getString(R.string.str_btn_cancel));
                bjbbcsLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                bjbbcsRightBtn.setText(context.getString(R.string.str_btn_confirm));
                bjbbcsRightBtn.setOnClickListener(clickListener);
                break;
            }
            // Uses its own layout with a text field for dispatch information. Cancel dismisses;
            // submit validates and hands the text off.
            case TYPE_SEND_PAICHE_INFO: {
                setContentView(R.layout.send_paiche_info_dialog);
                Button pcLeftBtn = (Button) findViewById(R.id.close);
                Button pcRightBtn = (Button) findViewById(R.id.submint);
                final TextView tvHint = (TextView) findViewById(R.id.tv_hint);
                final EditText etCarInfo = (EditText) findViewById(R.id.et_carInfo);
                etCarInfo.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The hint is visible only while the field is empty. For example, deleting
                        // the last character brings it back.
                        if (s.length() == 0) {
                            tvHint.setVisibility(View.VISIBLE);
                        } else {
                            tvHint.setVisibility(View.GONE);
                        }
                    }
                });
                pcLeftBtn.setText(context.getString(R.string.str_btn_cancel));
                pcLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                pcRightBtn.setText("确定提交");
                pcRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input shows a toast and keeps the dialog open. Only non-empty text
                        // is passed on.
                        if (StringUtils.isEmpty(etCarInfo.getText().toString())) {
                            ToastUtil.showSingletonToast(context, "请输入派车信息");
                        } else {
                            // With no listener, a valid submit does nothing. Even with one, the
                            // dialog stays open until the listener closes it.
                            if (myPaicheClickListener != null) {
                                myPaicheClickListener.sendPaiCheInfo(etCarInfo.getText().toString());
                            }
                        }
                    }
                });
                break;
            }
            //房享-用户信息不完整
            case TYPE_SHELVES_FCW_NO_PERFECT: {
                setContentView(R.layout.view_dialog_with_red);
                findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                // msg is placed inside a red font tag, so Html.fromHtml renders it red and also
                // interprets any markup inside it. A null msg is joined in as the text null.
                String redMsg = "当前系统检测到您还未完善推广信息中的<font color='#ff0000'>" + msg + "</font>，请到项目系统—当前项目的【代理记录】中找到最新的首次/续签代理进行“完善信息”后申请上架！";
                TextView redTitle = findViewById(R.id.title);
                redTitle.setText(Html.fromHtml(redMsg));
                break;
            }
            //房享-用户合规信息不通过
            case TYPE_SHELVES_FCW_NOT_NO: {
                setContentView(R.layout.view_dialog_with_list);
                final LinearLayout contentLayout = findViewById(R.id.content);
                findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                // When StringUtils.isEmpty reports msg as empty, it becomes an empty string so the
                // split below always has a receiver.
                if (StringUtils.isEmpty(msg)) {
                    msg = "";
                }
                // Each semicolon-separated piece becomes a row. "a;b" and "a;b;" both give two
                // rows, since split drops trailing empty strings; an empty msg gives one blank
                // row.
                String[] contentList = msg.split(";");
                for (int i = 0; i < contentList.length; i++) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row spans the width and is
                    // as tall as its text.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
                    TextView textView = new TextView(context);
                    // A 5-pixel top padding spaces the rows apart; the text is black.
                    textView.setPadding(0, 5, 0, 0);
                    textView.setLayoutParams(params);
                    textView.setText(contentList[i]);
                    textView.setTextColor(Color.parseColor("#000000"));
                    contentLayout.addView(textView);
                }
                break;
            }
            //房享 - 当前代理状态不可申请上架
            case TYPE_SHELVES_FCW_SYSTEM_TIPS: {
                setContentView(R.layout.view_dialog_with_red);
                findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                // Same red-highlight approach as the incomplete-info case: msg is the current
                // agency status and is rendered through Html.fromHtml.
                String strTips = "当前代理状态为<font color='#ff0000'>" + msg + "</font>，不可申请上架！！";
                // This local variable hides the content field inside this case.
                TextView content = findViewById(R.id.title);
                content.setText(Html.fromHtml(strTips));
                break;
            }
            //登陆
            case TYPE_LOGIN: {
                setContentView(R.layout.view_dialog);
                TextView titleLogin = (TextView) findViewById(R.id.title);
                // Fixed instructions asking the user to install and log in to the companion office
                // app before using quick login.
                titleLogin.setText("请先下载安装乐办公APP，刷脸或者在新系统审批认证成功后，且处于登录状态，再来打开本应用操作快捷登录。");
                //隐藏确定按钮
                Button close = findViewById(R.id.submint);
                close.setVisibility(View.GONE);
                Button renzheng = (Button) findViewById(R.id.close);
                renzheng.setText("去认证");
                renzheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PackageInfo packageInfo;
                        try {
                            // Whether the companion package is installed is decided by
                            // getPackageInfo: NameNotFoundException means it is absent.
                            packageInfo = context.getPackageManager().getPackageInfo("com.belrario.oa", 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            packageInfo = null;
                        }
                        // Not installed: the download page opens in a browser. Installed: the
                        // app's launch intent starts. Either way the dialog is dismissed after the
                        // activity starts.
                        if (packageInfo == null) {

                            Uri uri = Uri.parse("https://apps.example/office/download.html");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(it);
                            dismiss();

                        } else {
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.belrario.oa");
                            context.startActivity(intent);
                            dismiss();
                        }

                    }
                });
                break;
            }
            // Frozen-account variant: msg is the title and "go unfreeze" runs the same
            // install-or-launch logic as the login case.
            case TYPE_LOGIN_DONGJIE: {
                setContentView(R.layout.view_dialog);
                TextView titledj = (TextView) findViewById(R.id.title);
                titledj.setText(msg);
                Button closedj = findViewById(R.id.submint);
                closedj.setVisibility(View.GONE);
                Button renzhengdj = (Button) findViewById(R.id.close);
                renzhengdj.setText("去解冻");
                renzhengdj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo("com.belrario.oa", 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            packageInfo = null;
                        }
                        if (packageInfo == null) {

                            Uri uri = Uri.parse("https://apps.example/office/download.html");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(it);
                            dismiss();

                        } else {
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.belrario.oa");
                            context.startActivity(intent);
                            dismiss();
                        }

                    }
                });
                break;
            }
            case TYPE_LOGIN_FAILED: {
                // Uses a different layout with its own ids: a bold title, msg as the message, and
                // a single OK that dismisses.
                setContentView(R.layout.new_view_dialog);
                TextViewUtils.setBoldText(findViewById(R.id.dialog_tv_title));
                TextView tvMsg = findViewById(R.id.dialog_tv_msg);
                tvMsg.setText(msg);
                TextView tvOk = findViewById(R.id.dialog_tv_ok);
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            }
            // Any type with no case here gets no content view at all.
            default:
                break;
        }
    }

    /**
     * Callback for a submission result: onSuccess carries a message and onError carries none. The
     * constructors only store it.
     */
    public interface SubmitListener {
        void onSuccess(String msg);

        void onError();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            if (!isUpdate) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                } else {
                    dismiss();
                    switch (type) {
                        case MyDialog.TYPE_UPDATA:
                            if (isUpdate) {
                            }
                            break;
                        default:
                            break;
                    }
                    // Set back to false after dismissing so the key event continues to Dialog's
                    // normal handling.
                    flag = false;
                }
            }
        }
        return flag;
    }

    /**
     * Prefers the app's external files directory when external storage is mounted, else its
     * internal files directory. It then creates an "upgrade" subfolder there. The mkdirs result is
     * not checked, so the path is returned whether or not the folder was created or already
     * existed.
     */
    private static String createDownLoadUpgradeDir(Context c) {
        File root = null;
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            root = c.getExternalFilesDir(null);
        } else {
            root = c.getFilesDir();
        }

        File df = new File(root, "upgrade");
        df.mkdirs();
        return df.getAbsolutePath();
    }

    RelativeLayout layoutReasion;
    String reasion = null, cancelRemark = null;
    int whichSelect = -1;


    /**
     * Set only by the ItemClickListener constructor. ClickItemListener calls it without a null
     * check, so that constructor must be used before any such listener fires.
     */
    private ItemClickListener itemClickListener;

    public static final int CANCLE_LOOK_HOUSE = 100;


    /**
     * Binds one fixed int code to a view. Its own type field hides the dialog's type inside this
     * class.
     */
    private class ClickItemListener implements View.OnClickListener {
        int type;

        public ClickItemListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // Forwards the code chosen at construction, whichever view was tapped.
            itemClickListener.itemClick(type);
        }
    }

    public static final int LOOK_HOUSE = 105;
    public static final int RELATION_CUS = 106;
    public static final int SELL_RELATION_CUS = 107;
    public static final int DIAL_DIALOG = 102;
    public static final int FOLLOWUP_TIPS = 104;
    public static final int SAVE_PHONE_ASK = 108;
    public static final int SETTING_OFFLINE = 103;

    /**
     * Receives the int code of the item a ClickItemListener was built with.
     */
    public interface ItemClickListener {
        void itemClick(int ids);
    }

    //派车信息发送
    public interface PaicheClickListener {
        void sendPaiCheInfo(String carInfo);
    }

    /**
     * Held for the dispatch dialog's submit button. It stays null unless the dialog was built with
     * the PaicheClickListener constructor.
     */
    private PaicheClickListener myPaicheClickListener;
}
