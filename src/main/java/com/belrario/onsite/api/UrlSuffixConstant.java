/*
 * Holds the relative endpoint paths of the backend as static strings. Each begins with '/' so that
 * simple concatenation with a host string, as RequestHelper does, forms a full URL. The paths fall
 * under a few service prefixes: /zhuchang/v1 for projects, customers, reports, orders, refunds and
 * discounts, /zhuchang/layout, /msgapi/api for messages, /jjsapp for the version check, and
 * /jjrplus/mobile_grant for login. Nothing here is computed; the values are only read by callers.
 * Most fields are final compile-time constants, so Java inlines them into the classes that use
 * them, and changing one means recompiling those callers.
 */
package com.belrario.onsite.api;

/**
 * URL接口地址
 */
public class UrlSuffixConstant {

    /**
     * Unlike most paths here, LOGIN is not final. It is read at run time, is never inlined, and
     * can be reassigned by any code. It shares the /jjrplus/mobile_grant prefix with GRANT and
     * MESSAGECHECK at the end of the class.
     */
    public static String LOGIN = "/jjrplus/mobile_grant/login";

    /**
     * 权限列表
     */
    public static String PROJECTION_SELETION = "/zhuchang/v1/project/serviceProject";

    /**
     * 获取项目列表
     */
    public final static String PROJECT_HOME = "/zhuchang/v1/data/getTotal";

    /**
     * 项目信息
     */
    public final static String PROJECT_INFO = "/zhuchang/v1/project/detail";

    /**
     * 保存修改项目请求参数
     */
    public final static String REPORT_PARAMETER = "/zhuchang/v1/project/saveOrUpdate";

    /**
     * 项目的推荐认购率，推荐比例，以及具体的推荐方案。
     */
    public final static String SELECTNEWESTPUSHINFO="/zhuchang/v1/project/selectNewestPushInfo";

    /**
     * 物业类型
     */
    public final static String PROPERTY_TYPE = "/zhuchang/v1/project/protypes";

    /**
     * 搜索关键字
     */
    public final static String SEARCH_USER = "/zhuchang/v1/customer/search";

    /**
     * 推荐报备
     */
    public final static String BAOBEI_ORNOT = "/zhuchang/v1/customer/confirm";

    /**
     * 获取推荐人数
     */
    public final static String BAOBEI_CONFIRM_LIST = "/zhuchang/v1/customer/list";

    /**
     * 发送派车信息
     */
    public final static String SEND_PAICHE_INFO = "/zhuchang/v1/customer/sendCarMsg";

    /**
     * 带看信息确认/取消确认
     */
    public final static String VALID_ORNOT = "/zhuchang/v1/seeRecord/confirm";

    /**
     * 获取带看确认列表
     */
    public final static String SEE_CONFIRM_LIST = "/zhuchang/v1/seeRecord/list";

    /**
     * 获取qiniu token
     */
    public final static String QINIU_TOKEN = "/zhuchang/v1/seeRecord/getUpToken";

    /**
     * 重发验证码
     */
    public final static String SEND_CODE = "/zhuchang/v1/seeRecord/reSendSms";

    /**
     * 信息反馈
     */
    public final static String FEED_BACK = "/zhuchang/v1/userInfo/suggestion";

    /**
     * 楼圈上传信息后通知系统
     */
    public final static String LOUQUAN_NEWSCOUNT = "/zhuchang/v1/louquan/getNewsCount";

    /**
     * 查询中商户型总价列表（营销中心）
     */
    public final static String  QUERY_ZSHX_LIST = "/zhuchang/layout/list";

    /**
     * 编辑中商户型
     */
    public final static String  EDIT_ZSHX = "/zhuchang/layout/updateLayout";

    ////////////////////////////////////////////报备接口/////////////////////////////////////////////////

    /**
     * 获取报备字段
     */
    public final static String REPORTED_FIELD = "/zhuchang/v1/reportTemplate/selectFieldNamesByProjectId";

    /**
     * 新增项目报备模板
     */
    public final static String REPORTTEMP_SAVE = "/zhuchang/v1/reportTemplate/save";

    /**
     * 更新报备模板
     */
    public final static String REPORTTEMP_UPDATE = "/zhuchang/v1/reportTemplate/update";

    /**
     * 初始化编辑报备模板数据
     */
    public final static String REPORTTEMP_INITDATA = "/zhuchang/v1/reportTemplate/initDate";

    /**
     * 获取报备模板列表
     */
    public final static String GET_REPORTTEMPLATE_LIST = "/zhuchang/v1/reportTemplate/templateList";

    /**
     * 模板开启操作
     */
    public final static String REPORTTEMPLATE_OPEN = "/zhuchang/v1/reportTemplate/openTemplate";

    /**
     * 报备模板删除
     */
    public final static String REPORTTEMPLATE_DELETE = "/zhuchang/v1/reportTemplate/delete";
    /**
     * 保存某一个报备模板的自定义字段
     */
    public final static String SAVE_TEMPLATE_CONTENT = "/zhuchang/v1/reportTemplate/saveCustomField";

    /**
     * 查询是否有报备楼盘权限
     */
    public final static String REPORTDOCKING_CHECK_REPORTPOWER = "/zhuchang/v1/reportContact/hasDataPower";

    /**
     * 校验用户【报表对接】功能open权限
     */
    public final static String REPORTDOCKING_CHECKOPENPOWER = "/zhuchang/v1/reportContact/checkOpenPower";

    /**
     * 查看楼盘【报表对接】功能open状态
     */
    public final static String REPORTDOCKING_CHECKOPENSTATUS = "/zhuchang/v1/reportContact/openStatus";

    /**
     * 客户明细列表查询
     */
    public final static String REPORTDOCKING_LIST = "/zhuchang/v1/reportContact/list";

    /**
     * 开启关闭【报表对接】功能
     */
    public final static String REPORTDOCKING_OPENORCLOSE = "/zhuchang/v1/reportContact/openOrClose";

    /**
     * 保存报表对接人员参数
     */
    public final static String SAVE_REPORTDOCKING = "/zhuchang/v1/reportContact/save";

    /**
     * 获取报表对接人员列表
     */
    public final static String SAVE_REPORTDOCKING_LIST = "/zhuchang/v1/reportContact/selectContactsByProjectId";

    /**
     * 删除报表对接人接口
     */
    public final static String DEL_REPORTDOCKING = "/zhuchang/v1/reportContact/delete";

    /////////////////////////////消息中心///////////////////////////

    /**
     * 查询首页消息
     */
    public final static String HOME_MESSAGE_LIST = "/msgapi/api/getReceiveList";

    /**
     * 查询未读消息
     */
    public final static String HOME_MESSAGE_UNREAD = "/msgapi/api/queryMonthMessageCount";

    /**
     * 修改消息状态
     */
    public final static String UPDATE_MESSAGE_STATUS = "/msgapi/api/updateRecevieSilByIds";

    /**
     * 检查版本更新
     */
    public final static String CHECK_UPDATE = "/jjsapp/getVersion.json";

    /**
     * 查询是否可用折扣
     */
    public final static String CONFIRM_ORDER = "/zhuchang/v1/order/comfirmDiscount";

    /**
     * 获取折扣
     */
    public final static String GET_TUANGOU = "/zhuchang/v1/order/discounts";

    /**
     * 保存订单
     */
    public final static String SAVE_ORDER = "/zhuchang/v1/order/saveOrder";

    /**
     * 检查是否能够保存订单
     */
    public final static String CHECK_SAVE_ORDER = "/zhuchang/v1/order/checkSaveOrder";


    /**
     * 补充购买信息/修改订单号
     */
    public final static String CHANGE_ORDER_STATUS = "/zhuchang/v1/order/updateOrderBuy";

    /**
     * 联系合同助手  上传电子合同
     */
    public final static String CONNECTCONTRACTNOTE = "/zhuchang/v1/order/connectContractNote";

    public final static String QUERYBYCONTRACTNOTE = "/zhuchang/v1/order/queryByContractNote";

    /**
     * 上传附件
     */
    public final static String UPLOAD_ORDER_FUJIAN = "/zhuchang/v1/order/uploadAttachment";

    /**
     * 普通订单列表
     */
    public final static String COMMON_ORDER_LIST = "/zhuchang/v1/order/normalOrderList";

    /**
     * 普通订单详情
     */
    public final static String COMMON_ORDER_DETAIL = "/zhuchang/v1/order/orderDetail";

    /**
     * 查询支付信息
     */
    public final static String QUERY_PAYINFO = "/zhuchang/v1/order/queryPayInfo";

    /**
     * 完成支付
     */
    public final static String COMPLETE_PAY = "/zhuchang/v1/order/completePayOrder";

    /**
     * 查询订单是否能够退款
     */
    public final static String QUERY_CAN_REFUND = "/zhuchang/v1/refund/checkCanRefund";

    /**
     * 退款单列表
     */
    public final static String REFUND_ORDER_LIST = "/zhuchang/v1/refund/list";


    /**
     * 退款单详情
     */
    public final static String REFUND_ORDER_DETAIL = "/zhuchang/v1/refund/detail";

    /**
     * 退款申请填写页面
     */
    public final static String REFUND_APPLY_BASEINFO = "/zhuchang/v1/refund/queryRefundsApplyInfo";

    /**
     * 退款申请
     */
    public final static String REFUND_APPLY = "/zhuchang/v1/refund/applyRefund";

    /**
     * 查询退款城市/银行列表
     */
    public final static String GET_BANK_OR_CITY = "/zhuchang/v1/refund/selectRefundCityOrBank";

    /**
     * 获取收款记录
     */
    public final static String GET_GATHER_RECORD = "/zhuchang/v1/order/queryPayOrder";

    /**
     * 生成一码通
     */
    public final static String GET_ONE_CODE = "/zhuchang/v1/order/createOneCode";

    /**
     * 是否提交项目
     */
    public final static String PROJECTUP = "/zhuchang/v1/project/projectUp";
    ///////////////////////////优惠/////////////////////

    //获取优惠类型
    public final static String DISCOUNT_TYPE = "/zhuchang/v1/discount/types";
    //优惠列表
    public final static String DISCOUNT_LIST = "/zhuchang/v1/discount/list";


    /**
     * This path and the three below share /zhuchang/v1/discount with DISCOUNT_TYPE and
     * DISCOUNT_LIST. Moving that service means changing all six strings, since no common prefix
     * constant exists.
     */
    public final static String DISCOUNT_SAVE = "/zhuchang/v1/discount/save";

    /**
     * Differs from DISCOUNT_SAVE only in the final segment, so a typo in either still produces a
     * valid-looking URL that the compiler cannot catch.
     */
    public final static String DISCOUNT_UPDATE = "/zhuchang/v1/discount/update";

    /**
     * As a final literal, its value is copied into every caller at compile time. Editing it
     * without rebuilding those callers leaves them using the old path.
     */
    public final static String DISCOUNT_DETAIL = "/zhuchang/v1/discount/detail";

    public final static String DISCOUNT_DELETE = "/zhuchang/v1/discount/delete";
    /////////////////////////////////////登录///////////////////////////

    /*短信验证登录*/
    public final static String GRANT = "/jjrplus/mobile_grant/grant";

    /*短信验证*/
    public final static String MESSAGECHECK = "/jjrplus/mobile_grant/messageCheck";


}
