/*
 * Gathers the endpoint URLs the client calls, as public static strings built from two host
 * settings read from system properties, api.host and wx.api.host, each with a built-in default.
 * Most endpoints append a path to BASEURL, which is the API host plus the c/ segment, while the
 * pub/ endpoints for the bucket token, SMS code, dictionary, agreement and app info append
 * straight to API_HOST. Every URL is concatenated during class initialization in declaration
 * order, so the strings are fixed from the first use of the class. The two ID strings are the only
 * final fields.
 */
package com.zk.tiantaindeliveryclient.constant;

/**
 * HTTP请求的地址，包括其他的常用常量
 */
public class Constant {

    /**
     * A final String initialized with a literal is a compile-time constant, so other classes that
     * read it get the value copied into their own compiled code; changing it means recompiling
     * those callers, unlike the non-final URL fields.
     */
    public static final String WEIXIN_XIAOCHENGXU_ID = "YOUR_MINI_PROGRAM_ID";

    //也就是你申请的APP_ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Read from the api.host system property once, at class initialization, so the property must
     * be set before anything touches Constant; setting it later, or reassigning API_HOST at
     * runtime, leaves BASEURL and every derived URL on the old value because they were already
     * concatenated. The value must end with a slash: H/ yields BASEURL H/c/ and START_URL
     * H/c/fp/startimg, while H alone yields Hc/. Keep it declared above its users, since static
     * fields initialize top to bottom and an earlier reference would see null and build strings
     * starting with null.
     */
    public static String API_HOST = System.getProperty("api.host", "https://shop.example/");

    /** WeChat's API host, for the mini-program QR code; a setting, so that runs point it at the stand-in. */
    public static String WX_API_HOST = System.getProperty("wx.api.host", "https://api.weixin.qq.com/");

    /**
     * 以下为路由ID
     */
    public static String BASEURL = API_HOST + "c/";

    /**
     * 获取七牛token
     */
    public static String GET_QINIU_CODE = API_HOST + "pub/getbuckettoken";

    /**
     * 启动页图片
     */
    public static String START_URL = BASEURL + "fp/startimg";

    /**
     * 手机号密码登陆
     */
    public static String PHONE_PWD_LOGIN = BASEURL +"sys/login";

    /**
     * 获取手机验证码
     */
    public static String PHONE_CODE = API_HOST +"pub/sendmsg";

    /**
     * 找回密码
     */
    public static String FIND_PWD = BASEURL +"sys/findpwd";

    /**
     * 验证码注册
     */
    public static String REGISTER_USER = BASEURL + "sys/reg";

    /**
     * 启动页分类菜单
     */
    public static String MENUTYPE_LIST = BASEURL + "fp/menutypelist";

    /**
     * 首页轮播图
     */
    public static String BANNER_LIST = BASEURL + "fp/bannerlist";

    /**
     * 菜单栏单图
     */
    public static String COUPONSIMG_URL = BASEURL + "fp/couponsimg";

    /**
     * 获取公告
     */
    public static String NOTICELIST_URL = BASEURL + "fp/noticelist";

    /**
     * 获取导航栏
     */
    public static String TITLE_TYPE_LIST = BASEURL + "fp/titletypelist";

    /**
     * 根据导航栏获取商品数据
     */
    public static String TITLE_GOODS_LIST = BASEURL + "fp/titlegoodslist";

    /**
     * 通过城市名称，获取城市地区ID
     */
    public static String AREA_LIST = BASEURL + "fp/arealist";

    /**
     * 根据用户ID,返回可选主营业务
     */
    public static String MANNAGEMENT_TYPE_LIST = BASEURL + "fp/bustypelist";

    /**
     * 根据ID,获取可以选中的配送仓
     */
    public static String WAVEHOUSE_TYPE_LIST = BASEURL + "fp/deptlist";

    /**
     * 商户注册接口
     */
    public static String ADD_SHOP_URL = BASEURL + "fp/shopreg";

    /**
     * 商品分类大菜单
     */
    public static String GOODS_TYPE_LIST = BASEURL + "goods/goodstypelist";

    /**
     * 大菜单跳转获取精确结果
     */
    public static String TYPE_GOODS_LIST = BASEURL + "goods/typegoodslist";

    /**
     * 点菜页面数据
     */
    public static String ACT_GOODS_LIST = BASEURL + "order/actgoodslist";

    /**
     * 获取商品SKU列表
     */
    public static String SKU_LIST = BASEURL + "goods/skulist";

    /**
     * 获取限时特价的商品SKU
     */
    public static String TIME_SKU_LIST = BASEURL + "fp/timeskulist";

    /**
     * 获取商品详情信息
     */
    public static String GET_GOODSBYID = BASEURL + "goods/getgoodsbyid";

    /**
     * 获取购物车配送仓信息
     */
    public static String GET_SHOPDEPT = BASEURL + "fp/getshopdept";

    /**
     * 获取配送日期
     */
    public static String POST_POSTDAY = BASEURL + "goods/getpostday";

    /**
     * 获取限次特价可加入购物车sku
     */
    public static String FREE_SKU_LIST = BASEURL + "goods/freeskulist";

    /**
     * 用户点击加号，添加商品
     */
    public static String CARD_LIST_ADD = BASEURL + "order/carlistadd";

    /**
     * 获取已选商品列表
     */
    public static String ORDER_SURE_LIST = BASEURL + "order/ordersurelist";

    /**
     * 订单门店清单数据提交
     */
    public static String ADD_GOODS_ORDER = BASEURL + "order/ordersure";

    /**
     * 获取购物车商品列表
     */
    public static String CARD_GOODS_LIST = BASEURL + "order/cargoodslist";

    /**
     * 获取购物车推荐数据
     */
    public static String CARD_RECOMMEND_DATA = BASEURL + "order/hotgoodslist";

    /**
     * 点击爱心，商品添加至常购商品
     */
    public static String COMMON_LIST_ADD = BASEURL + "goods/oftenlistadd";

    /**
     * 点击常购清单删除
     */
    public static String COMMON_LIST_DEL = BASEURL + "goods/oftenlistdel";

    /**
     * 购物车加号接口
     */
    public static String CARD_LIST_ONEADD = BASEURL + "order/carlistoneadd";

    /**
     * 购物车减号接口
     */
    public static String CARD_LIST_ONESUB = BASEURL + "order/carlistonedel";

    /**
     * 购物车单个删除
     */
    public static String CARD_LIST_DEL = BASEURL + "order/carlistdel";

    /**
     * 获取门店列表
     */
    public static String SHOP_LIST = BASEURL + "fp/shoplist";

    /**
     * 根据ID获取门店详情
     */
    public static String GET_SHOPBYID = BASEURL + "fp/getshopbyid";

    /**
     * 根据用户ID获取用户详情
     */
    public static String GET_USERBYID = BASEURL + "sys/getuserbyid";

    /**
     * 根据门店ID变更开关数据、
     * 或者是驳回和通过
     */
    public static String SHOP_CHANGE_URL = BASEURL + "fp/shopchange";

    /**
     * 驳回重新编辑后的资料同步
     */
    public static String SHOP_RESUBMIT = BASEURL + "fp/shopedit";

    /**
     * 获取门店成员
     */
    public static String SHOP_USER_LIST = BASEURL + "user/shopuserlist";

    /**
     * 创建新成员
     */
    public static String ADD_SHOP_MEMBER = BASEURL + "user/shopuserreg";

    /**
     * 成员权限编辑
     */
    public static String AlTER_SHOP_MEMBER = BASEURL + "user/shopuseredit";

    /**
     * 根据成员ID删除成员
     */
    public static String DELETE_SHOP_MEMBER = BASEURL + "user/shopuserdel";

    /**
     * 根据门店ID删除门店
     */
    public static String DELETE_SHOP_URL = BASEURL + "fp/shopdel";

    /**
     * 获取基础数据字典
     */
    public static String GET_DICT = API_HOST + "pub/getdict";

    /**
     * 意见反馈
     */
    public static String ADD_FEED_BACK = BASEURL + "sys/addfeedback";

    /**
     * 根据配送仓ID,获取配送仓的优惠券
     */
    public static String DEPT_COUPONS_LIST = BASEURL + "market/deptcouponslist";

    /**
     * 领取优惠券
     */
    public static String COUPON_COLLECT_URL = BASEURL + "market/couponsrec";

    /**
     * 获取优惠券列表
     */
    public static String MY_COUPONS_LIST = BASEURL + "market/mycouponslist";

    /**
     * 待付款清单
     */
    public static String ORDER_NOPAY_LIST = BASEURL + "order/ordernopaylist";

    /**
     * 退出登陆
     */
    public static String LOGOUT_URL = BASEURL + "sys/logout";

    /**
     * 我的团队
     */
    public static String MY_TEAM = BASEURL + "sales/myteam";

    /**
     * 修改密码
     */
    public static String ALTER_PWS_URL = BASEURL + "sys/updpwd";

    /**
     * 常购商品
     */
    public static String COMMON_GOODS_LIST = BASEURL + "goods/oftengoodslist";

    /**
     * 商品需求上报
     */
    public static String NEW_NEED_ADD = BASEURL + "goods/newneedadd";

    /**
     * 满减数据列表
     */
    public static String FULL_GOODS_LIST = BASEURL + "fp/fullgoodslist";

    /**
     * 获取超低价数据
     */
    public static String PRICE_GOODS_LIST =BASEURL + "fp/pricegoodslist";

    /**
     * 分时特价数据
     */
    public static String TIME_GOODS_LIST = BASEURL + "fp/timegoodslist";

    /**
     * 根据搜索词，给出列表数据
     */
    public static String GET_QUERY_LIST = BASEURL + "fp/querylist";

    /**
     * 获取订单列表
     */
    public static String GET_ORDER_LIST = BASEURL + "order/orderlist";

    /**
     * 获取订单汇总列表
     */
    public static String GET_ORDER_SERLIST = BASEURL + "order/orderserlist";

    /**
     * 获取订单详情
     */
    public static String GET_ORDER_BYID = BASEURL + "order/getorderbyid";

    /**
     * 根据订单汇总id和单号，获取退货清单
     */
    public static String ORDER_SKU = BASEURL + "order/ordersku";

    /**
     * 唤起支付
     */
    public static String GET_ORDER_PAY = BASEURL + "order/orderpay";

    /**
     * 点击支付，返回可选支付方式
     */
    public static String GET_PAY_TYPE =BASEURL + "order/orderpaytype";

    /**
     * 点击取消待付款
     */
    public static String GET_ORDER_DEL = BASEURL + "order/orderdel";

    /**
     * 取消未支付订单
     */
    public static String WEIXIN_NOPAY_CANCEL = BASEURL + "xcxpay/weixinnopaycancel";

    /**
     * 提交退款清单
     */
    public static String GET_ORDER_REFUND = BASEURL + "order/orderseradd";

    /**
     * 修改昵称
     */
    public static String GET_UP_NIKENAEM = BASEURL + "sys/updnickname";

    /**
     * 上传头像
     */
    public static String GET_UP_HEADIMG =BASEURL + "sys/updheadimg";

    /**
     * 修改门店头像
     */
    public  static String GET_UP_SHOPIMG = BASEURL + "fp/updshopimg";

    /**
     * 根据日期获取历史订单
     */
    public static String GET_HISORDER_LIST = BASEURL + "order/hisorderlist";

    /**
     * 添加补货通知
     */
    public static String GET_REMIND_GOODS = BASEURL + "goods/remindlistadd";

    /**
     * 获取登陆人自己的补货通知
     */
    public static String GET_REMIND_GOODSLIST = BASEURL + "goods/remindgoodslist";

    /**
     * 取消补货通知
     */
    public static String GET_REMIND_LISTDEL = BASEURL + "goods/remindlistdel";

    /**
     * 获取购物车商品数量
     */
    public static String GET_CARD_GOODSNUM = BASEURL + "order/cargoodsnum";

    /**
     * 点击搜索框，获取热搜词和历史搜索
     */
    public static String QUERY_WORD = BASEURL + "fp/queryword";

    /**
     * 获取版本信息
     */
    public static String GetVersion = BASEURL + "sys/getversion";

    /**
     * 获取已完成订单数量
     */
    public static String GET_FINISH_ORDERNUM = BASEURL + "order/finishordernum";

    /**
     * 获取数量
     */
    public static String GET_ORDERNUM = BASEURL + "order/ordernum";

    /**
     * 获取商品二维码
     */
    public static String GET_GOODS_ERWEIMA = BASEURL + "goods/goodsimgurl";

    /**
     * 获取商品分享二维码
     */
    public static String GET_GOODS_SHARE = BASEURL + "goods/goodsshare";

    /**
     * 获取金额优惠券
     */
    public static String GET_ORDER_COUPONS = BASEURL + "order/orderforcoupons";

    /**
     * 微信支付取消
     */
    public static String GET_XCXPAY = BASEURL + "xcxpay/weixinpaycancel";

    /**
     * 获取协议说明
     */
    public static String GET_AGREE = API_HOST + "pub/getagree";

    /**
     * 客户端启动请求
     */
    public static String APP_INFO = API_HOST + "pub/appinfo";

    /**
     * 一级折扣二次购买
     */
    public static String ORDER_TWO = BASEURL + "order/ordertwo";

    /**
     * 收货确认接口
     */
    public static String REC_SURE = BASEURL + "order/recsure";

    /**
     * 重新提交注册商家信息
     */
    public static String SHOP_ISSURE = BASEURL + "fp/shopissure";


}
