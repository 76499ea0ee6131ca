/*
 * Holds the app's server addresses and response codes as string constants, plus one method that
 * builds an address when it is called. Most endpoints are made by joining a host constant
 * (CENTER_YUMING or COMMON_YUMING), a module segment, and a controller path that ends in "?", so a
 * query string can follow directly. Some endpoints are written as whole literal URLs on other
 * hosts. Others are relative "service/index.php?..." paths with no host at all. The static final
 * fields built only from literals and other such fields are compile-time constants, which Java
 * inlines into the classes that use them, so changing a value means recompiling those classes.
 * Host and module fields are declared above the endpoints that join them because Java rejects a
 * simple-name forward reference in a static field initializer.
 */
package com.valsalix.ypd.application;

import com.valsalix.ypd.utils.SpUtil;

/**
 * 服务器接口地址
 */
public class BaseServerConfig {


    /**
     * 商家中心地址
     */
    public static final String CENTER_YUMING="https://jcenter.example";


    /**
     * 中心域名
     */
    public static final String ZXYM="http://centerit.example:100/";

    /**
     * 公用业务接口
     */
    public static final String MARKET_IMPORTANT_BUSINESS="/marketimportantbusiness";

    /**
     * 商家中心模块
     */
    public static final String CENTER_IMPORTANT_BUSINESS = "/center-important-business";

    /**
     * 商家中心模块
     */
    public static final String CENTER_GENERAL_BUSINESS = "/center-general-business";
    /**
     * 商家接口域名
     */
    public static final String COMMON_YUMING="https://jrider.example";

    /**
     * 公用地域接口
     */
    public static final String MARKET_NORMAL_BUSINESS="/marketnormalbusiness";

    /**
     * 订单处理模块
     */
    public static final String COMMON_PROCESS_BUSINESS="/orderprocessnew";


    /**
     * 二维码
     */
    public static final String CODE="https://statis.example/MiniProgram/home.php/GetMinappInfo/getShopQrCode?appid=YOUR_WECHAT_APPID&path=pages";


    /**
     * 判断token是否过期
     */
    public static final String TOKEN_SHIXIAO="2000";


    /**
     * 关于我们的接口
     */
    public static final String ABOUT_US="https://jrider.example/marketnormalbusiness/NormalBusiness/ActionLogController/OtherInfo?id=27";


    /**
     * 商家中心自定义分类列表
     */
    public static final String ZDYFLLB=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/MarketType2Controller/ctrl?";


    /**
     * 修改自定义分类
     */
    public static final String BJFL=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/MarketType2Controller/update?";

    /**
     * 删除自定义分类
     */
    public static final String DELETE_FL=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/MarketType2Controller/del?";

    /**
     * 新增自定义分类
     */
    public static final String XZZDYFL=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/MarketType2Controller/add?";

    /**
     * 自定义分类拖动排序
     */
    public static final String XZZDYFLPX=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/MarketType2Controller/sort?";



    /**
     * 提交建议
     */
    public static final String SUGGESTION=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMessageController/add?";

    /**
     * 筛选建议
     */
    public static final String SUGGESTIONSJ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMessageController/ctrl?";


    /**
     * 登录注册相关接口
     */
    /*获取商家商家中心地址*/
    public static final String CITYKT=CENTER_YUMING+CENTER_IMPORTANT_BUSINESS+"/centerimportant/GetOrOpenCity/getCity?";

    /*注册前验证手机号*/
    public static final String YZSJH=CENTER_YUMING+CENTER_IMPORTANT_BUSINESS+"/centerimportant/Market/PreRegister?";

    /*商家中心注册接口*/
    public static final String REGISTER=CENTER_YUMING+CENTER_IMPORTANT_BUSINESS+"/centerimportant/Market/Register?";

    /*商家中心登录接口*/
    public static final String LOGIN=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/Market/Login?";

    /*注销账号*/
    public static final String CANCELLATION=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/MarketCancelController/zhuxiao?";

    /*通过商家经纬度获取中心地址*/
    public static final String CSSFKT=CENTER_YUMING+CENTER_GENERAL_BUSINESS+"/general-business/GetcityByLatLonController/getCity?";

    /*发送验证码*/
    public static final String GET_CODE=CENTER_YUMING+CENTER_IMPORTANT_BUSINESS+"/centerimportant/SendMsg/sendMsg?";
    /*发送骑士验证码*/
    public static final String GET_TX_CODE=CENTER_YUMING+ CENTER_IMPORTANT_BUSINESS+"/important-service/HcAuthenticationController/verification?";

    /**获取权限说明视频地址*/
    public static final String GET_PERMISSION_VEDIO= COMMON_YUMING+COMMON_PROCESS_BUSINESS+"/orderprocess/HcPhoneJurisictionController/getVedioUrl?";

    /*忘记密码接口*/
    public static final String FORGET_PASSWORD=CENTER_YUMING+CENTER_IMPORTANT_BUSINESS+"/centerimportant/ResetPwdController/restPwd?";

    /*余额提示*/
    public static final String JCYE=CENTER_YUMING+CENTER_IMPORTANT_BUSINESS+"/centerimportant/ZhuanPaoTuiController/tishi?";

    /*充值*/
    public static final String PAY_CZ=CENTER_YUMING+CENTER_IMPORTANT_BUSINESS+"/centerimportant/KdController/recharge?";

    /*商家当前经纬度地址转换为中心地址*/
    public static final String HQCSDZLB=COMMON_YUMING+MARKET_NORMAL_BUSINESS+"/NormalBusiness/Selectcity/list?";

    /**
     * 获取时间
     */
    public static final String GETSJC=CENTER_YUMING+CENTER_IMPORTANT_BUSINESS+"/important-service/MemeberLoginController/getTime?";

    /**
     * 获取默认发货地址和送餐公里数
     */
    public static final String GETPREINFO=CENTER_YUMING+CENTER_GENERAL_BUSINESS+"/centergeneral/SendCityController/city?";


    /**
     * 通过经纬度获取当前送餐方式
     */
    public static final String GETPSFS=CENTER_YUMING+CENTER_GENERAL_BUSINESS+"/general-business/CheckDeliverySendWayController/sendWay?";


    /**
     * 订单管理模块
     *///获取打印订单的状态
    public static final String GETZPSZT= COMMON_YUMING+ MARKET_NORMAL_BUSINESS+"/NormalBusiness/HcMarketController/selectStatus?";

    /**
     * 打印机自动接单
     */

    public static final String UPDATEZPS= COMMON_YUMING+ MARKET_NORMAL_BUSINESS+"/NormalBusiness/HcMarketController/insert?";


    public static final String BDCSGL=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/RuKouController/rukou?";
    /**
     * Same RuKouController path as BDCSGL with "update" as the action, so changing the host or
     * module constant moves both together.
     */
    public static final String BDCSGLGG=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/RuKouController/update?";
    /*******
     * //查询初始状态
     */
    public static final String GETZPS= COMMON_YUMING+MARKET_NORMAL_BUSINESS+"/NormalBusiness/HcMarketController/GetIsSelfDistribution?";
    public static final String DZSJ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMarketDiscountController/ctrl?";
    /*抢单开关*/
    public static final String UPDATEQDKG=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMarket/qiangdanswitch?";
    /*商家派单*/
    public static final String SJPD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMarket/paidan?";
    /**
     * 抢单开关
     */
    public static final String GETQDKG=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMarket/qiangdanoff?";
    /**
     * Joins the same host, module and HcMarket controller as UPDATEQDKG, SJPD and GETQDKG, with
     * the "zhuanhuan" action.
     */
    public static final String CSGLKGD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMarket/zhuanhuan?";

    /**
     * 补单
     */
    public static final String BDSU= "service/index.php?sequent=market&controller=replace_order_show";
    /*发布补单*/
    public static final String FBBD= "service/index.php?sequent=market&controller=replace_order";
    public static final String BCDZ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMarketDiscountController/add?";
    /**
     * Same controller as BCDZ with the "end" action. Only the last path segment separates the two.
     */
    public static final String JSBCDZ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMarketDiscountController/end?";

    /*******
     * 骑士相关
     *///解约骑士
    public static final String JYQS= COMMON_YUMING +MARKET_NORMAL_BUSINESS +"/NormalBusiness/ShopInRider/jieYue?";
    public static final String CJTSXX= COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/ActionLogController/AddRecords?";
    /*骑士列表*/
    public static final String QSZDLB= COMMON_YUMING +MARKET_NORMAL_BUSINESS +"/NormalBusiness/StationedRiderController/ctrlwweq?";
    /*骑士列表*/
    public static final String PDQSLB= COMMON_YUMING +MARKET_NORMAL_BUSINESS +"/NormalBusiness/ShopInRider/qiShou?";
    /*附近骑士列表*/
    public static final String FJQSLB=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMarket/fjqishou?";
    /**
     * Joins the HcMarket controller path with the "sqqishou" action and sits beside FJQSLB, which
     * differs only in its action segment.
     */
    public static final String SQLB=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/HcMarket/sqqishou?";
    /*签约中的骑士*/
    public static final String YQRZ= COMMON_YUMING +MARKET_NORMAL_BUSINESS +"/NormalBusiness/ShopInRider/ruZhu?";
    /*骑士入驻添加图片*/
    public static final String TJTP= COMMON_YUMING +MARKET_NORMAL_BUSINESS +"/NormalBusiness/ImageUpload/upload?";
    /*同意入驻*/


    public static final String TYRZ= COMMON_YUMING +MARKET_NORMAL_BUSINESS +"/NormalBusiness/ShopInRider/tongYi?";
    /*骑士查看订单*/
    public static final String CKDD= COMMON_YUMING +MARKET_NORMAL_BUSINESS +"/NormalBusiness/RiderCheckOrderController/ctrl?";
    /*******
     * 订单管理模块
     *///处理订单
    public static final String DDCL=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/OrderProcess?";
    /*订单完成*/
    public static final String DDWC= COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/normalBusiness/OrderFinishController/Order?";
    /*网络打印机*/
    public static final String WLDYJ="http://vue.example:8899/MerchantProject/NetPrinter?";
    /**
     * A literal on the port-8899 host that already carries the fixed query "ipc=1" and has no
     * trailing "?". Any extra parameter must therefore be added with "&", not "?".
     */
    public static final String YYPTLS="http://vue.example:8899/MerchantProject/Errands?ipc=1";
    /*新建分类*/
    public static final String XJFL="http://vue.example:8899/MerchantProject/NewClassified/index?";
    /*商品管理*/
    public static final String SPFL="http://vue.example:8899/MerchantProject/Shanpingguanli/shangpinguanli?";
    /**
     * A literal URL on the port-8899 host, like XJFL and SPFL above it. It does not use
     * COMMON_YUMING or CENTER_YUMING, so a change to either host leaves it untouched.
     */
    public static final String JGQJ="http://vue.example:8899/MerchantProject/Specifications/Specification?";
    /*我的评论*/
    public static final String MYPINGLUN="http://vue.example:8899/MerchantProject/CommentsReplay?";

    /*满减运费*/
    public static final String MJYF="http://vue.example:8899/MerchantProject/Fullreduction/FullyReducedFreight?";
    /*满减活动*/
    public static final String MJHD="http://vue.example:8899/MerchantProject/Fullreduction?";
    /*财务管理*/
    public static final String CWGL="http://vue.example:8899/MerchantProject/Finance?";
    /**
     * Another literal on the port-8899 host ending in "?". Like the other entries on that host, it
     * only changes when this literal itself is edited.
     */
    public static final String KDZH="http://vue.example:8899/MerchantProject/HurryUpChilder?";

    /*催单*/
    public static final String CDDH=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcMarket/cuidan?";
    /*出餐*/
    public static final String CHUCAN=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcMarket/chucan?";
    /*已完成的打印订单*/

    public static final String WCDYDD= COMMON_YUMING+MARKET_NORMAL_BUSINESS + "/NormalBusiness/PrintController/getCompleteList?";
    /*待打印订单*/

    public static final String WDYDD= COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/PrintController/getList?";

    public static final String YYPTJCYE=CENTER_YUMING+ CENTER_IMPORTANT_BUSINESS+"/centerimportant/MarketWalletController/marketMusicPd?";
    /*优惠券列表*/
    public static final String YHJSJ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/YouHuiQuanController/ctrl?";
    /*优惠券*/
    public static final String FBYHQ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/YouHuiQuanController/add?";
    /*结束优惠券活动*/
    public static final String JSYHQHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS+"/ImportantBusiness/YouHuiQuanController/end?";
    /*转专跑腿信息*/
    public static final String ZPSXX= COMMON_YUMING + MARKET_NORMAL_BUSINESS+"/NormalBusiness/ZhuanPaoTuiController/reminder?";
    /*转专跑腿开启*/
    public static final String ZPSKQ= COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/ZhuanPaoTuiController/status?";
    /*提交审核*/
    public static final String TJSH=COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/YanZhengController/update?";
    public static final String ZYLMLB= COMMON_YUMING + MARKET_NORMAL_BUSINESS+"/NormalBusiness/YanZhengController/getList?";
    /*营业执照展示*/
    public static final String YYZZZS=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ZiZhiController/ctrl?";
    /*添加营业执照*/
    public static final String YYZZADD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ZiZhiController/add?";
    /*删除营业执照*/
    public static final String YYZZSC=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ZiZhiController/del?";
    /*绑定银行卡*/
    public static final String BDYHK= COMMON_YUMING + MARKET_NORMAL_BUSINESS+"/NormalBusiness/YanZhengController/yhk?";
    /*绑定支付宝*/
    public static final String BDZFB= COMMON_YUMING + MARKET_NORMAL_BUSINESS+"/NormalBusiness/YanZhengController/bankAlipay?";
    /*绑定微信*/
    public static final String WXHTCZ="service/index.php?sequent=market&controller=binding_wechat";
    /*生成店铺信息*/
    public static final String SCDPXX= COMMON_YUMING + MARKET_NORMAL_BUSINESS+"/NormalBusiness/MarketRegister/Generate?";
    /*******
     * 商品管理模块
     *///添加商品
    public static final String CSPRODUCT_ADD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ShangPinController/fabu?";
    /*添加商品图片*/
    public static final String CSPRODUCT_ADDIMG=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ImageUpload/upload?";
    public static final String DELETEJSD= COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/DeliveryRules/del?";
    /*查询配送规则*/
    public static final String SELECTJSD= COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/DeliveryRules/ctrl?";
    /*添加配送规则*/
    public static final String ADDJSD= COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/DeliveryRules/add?";
    /*商品的多个图片上传*/
    public static final String CSPRODUCT_ADDIMG2=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ImageUpload/upload2?";
    /*图库搜索*/
    public static final String TUPIANKUSS= COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/TuKu/Search?";
    /*商品详情*/
    public static final String CSPRODUCT_DETIAL=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ShangPinController/details?";
    /*删除商品*/
    public static final String PRODUCT_LISTONECLL=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ShangPinController/del?";
    /*修改商品详情*/
    public static final String CSPRODUCT_UPDATE=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ShangPinController/Update?";
    /*商品分类列表*/
    public static final String FBBBLXXZ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ShangPinController/ClassList?";
    /*商品佣金*/
    public static final String FBYJ= "service/index.php?sequent=market&controller=market_goods_distribution";
    /*修改佣金*/
    public static final String BJYJ= "service/index.php?sequent=market&controller=distribution_cost";
    /*******
     * 售罄处理
     */
    public static final String PRODUCT_CLLU=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/GoodsStateController/ud?";
    /*全部商品*/
    public static final String QBSP=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcMarketDiscountController/goodsList?";
    /**
     * 营销活动
     */

    public static final String HDLX=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ActiveController/ctrl?";
    /*秒杀活动商品详情*/
    public static final String MSHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ActiveController/editGoods?";
    /*删除秒杀活动*/
    public static final String MSHDDEL=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ActiveController/del?";
    /*下架活动*/
    public static final String XIAJIAHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ActiveController/updown?";
    /*秒杀活动发布*/
    public static final String MSHDADD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ActiveController/add?";
    /**
     * 指定商品
     */
    public static final String ZHIDINGGOODS=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/Important/HcMarketRedPackController/getLimitGoods?";

    /**
     * A whole literal URL whose path starts with "backstageimportant" instead of
     * MARKET_IMPORTANT_BUSINESS. Changing COMMON_YUMING or the module constants does not affect
     * it.
     */
    public static final String MSHDGGXQ="https://jrider.example/backstageimportant/MarketFlashSaleController/selectSpecifications?";

    /**
     * 发布满赠活动
     */
    public static final String FBMZHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketManZengController/add?";
    /**
     * 结束满赠活动
     */
    public static final String JSMZHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketManZengController/end?";
    /**
     * 获取满赠产品列表
     */
    public static final String MZHDLB=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketManZengController/zenpin?";

    /**
     * Uses the MarketManZengController path shared with FBMZHD, JSMZHD and MZHDLB, with the "ctrl"
     * action.
     */
    public static final String MZONEHDLB=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketManZengController/ctrl?";

    /**
     * 满减活动列表
     */
    public static final String MJHDLB=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketManJianController/ctrl?";

    /**
     * 添加满减活动
     */
    public static final String FBMJHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketManJianController/add?";

    /**
     * 结束满减活动
     */
    public static final String JSMJHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketManJianController/end?";
    /**
     * 报名活动
     */
    public static final String AGMACTIVITY=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcSubController/GetSignUpInfo?";
    public static final String AGMBAOMINGLIST=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcSubController/ActiveState?";
    /**
     * HcSubController path with the "AddSelectActivities" action, built the same way as
     * AGMACTIVITY.
     */
    public static final String AGMCREATEACTIVITY=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcSubController/AddSelectActivities?";
    /**
     * HcSubController path with the "CloseActive" action.
     */
    public static final String AGMJSHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcSubController/CloseActive?";
    /**
     * HcSubController path with the "AddRegistrationActivities" action.
     */
    public static final String AGMMANJIAN=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcSubController/AddRegistrationActivities?";
    /**
     * HcSubController path with the "checkReduce" action.
     */
    public static final String AGMMANJIANCHECK=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcSubController/checkReduce?";
    /**
     * HcSubController path with the "UpdateSignUpInfo" action. The last segment is the only
     * difference from AGMACTIVITY.
     */
    public static final String AGMMANJIANZHANGTAI=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/HcSubController/UpdateSignUpInfo?";
    /**
     * 红包
     */
    public static final String ADDREDPACKAGE=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/Important/HcMarketRedPackController/redPackAdd?";
    public static final String LISTREDPACKAGE=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/Important/HcMarketRedPackController/selectActiveStatus?";
    /**
     * Same "/Important/HcMarketRedPackController" path with the "couponAdd" action.
     */
    public static final String ADDREDCONTENT=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/Important/HcMarketRedPackController/couponAdd?";
    /**
     * Same "/Important/HcMarketRedPackController" path with the "closeActive" action.
     */
    public static final String OVEROPENRED=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/Important/HcMarketRedPackController/closeActive?";
    /**
     * 联盟红包活动
     */
    public static final String LMHBCJHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/marketimportantbusiness/AllianceRedPack/AddSelectAllianceActive?";
    public static final String LMHBHDCJZT=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/marketimportantbusiness/AllianceRedPack/AddAllianceActive?";
    /**
     * Same AllianceRedPack prefix as LMHBCJHD, with the "AllianceActive" action.
     */
    public static final String LMHBHD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/marketimportantbusiness/AllianceRedPack/AllianceActive?";
    /**
     * Same AllianceRedPack prefix, with the "GetEnrollList" action.
     */
    public static final String LMHBHDHDJK=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/marketimportantbusiness/AllianceRedPack/GetEnrollList?";
    /**
     * Same AllianceRedPack prefix, with the "CloseActive" action.
     */
    public static final String LMHBHDJSJK=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/marketimportantbusiness/AllianceRedPack/CloseActive?";
    /**
     * 砍价活动
     */
    public static final String BARGAINLIST=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/marketimportantbusiness/BargainingActivitiesController/SelectBargainingActivities?";
    /**
     * Follows the BARGAINLIST pattern: the literal
     * "/marketimportantbusiness/BargainingActivitiesController" is appended after
     * MARKET_IMPORTANT_BUSINESS, with "BargainingActivitiesAdd" as the action.
     */
    public static final String BARGAINSAVE =COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/marketimportantbusiness/BargainingActivitiesController/BargainingActivitiesAdd?";
    /**
     * Same BargainingActivitiesController prefix with the "closeActive" action.
     */
    public static final String OVEROBARGAIN =COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/marketimportantbusiness/BargainingActivitiesController/closeActive?";
    /**
     * Same BargainingActivitiesController prefix with the "BargainCouponAdd" action.
     */
    public static final String BARGAINYOUHUI =COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/marketimportantbusiness/BargainingActivitiesController/BargainCouponAdd?";
    /*小程序二维码*/
    public static final String ERWEIMA= COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/GetMiniappErCodeController/getErcode?";
    /*商品分类排序*/
    public static final String SPFLPXT= "service/index.php?sequent=market&controller=market_goods_class";
    /*商品拖动排序*/
    public static final String SPFLPXSX= "service/index.php?sequent=market&controller=market_goods_srot";
    /*图片库*/
    public static final String TUPIANKU= "service/index.php?sequent=market&controller=market_selurlp";

    /**
     * 请求成功码
     */
    public static final String CODE_SUCCESS="10000";

    /*一键转跑腿*/
    public static final String PTLJ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketOneKeyTurnRunlegController/addRunleg?";

    /*跑腿订单*/
    public static final String XPTDD= "service/index.php?sequent=market&controller=pt_order";
    /*跑腿订单支付*/
    public static final String PAY_ZHIFU= "service/index.php?sequent=market&controller=Pt_orderYz";
    /**
     * A relative path with no host and no leading slash, like XPTDD and PAY_ZHIFU. Its query is
     * already open with "sequent" and "controller", so more parameters follow with "&".
     */
    public static final String VERIFY= "service/index.php?sequent=market&controller=verify";
    /*账目明细*/
    public static final String ZMMXSJ= "service/index.php?sequent=market&controller=market_detail";
    /**
     * A relative "service/index.php" path like ZMMXSJ. Its controller value differs from ZMMXSJ
     * only by the "_x" suffix.
     */
    public static final String QBJL= "service/index.php?sequent=market&controller=market_detail_x";

    /**********************************************************************
     * 更新版本接口
     *///检查更新
    public static final String GETVERSION=CENTER_YUMING + CENTER_GENERAL_BUSINESS + "/general-business/VersionController/getVersion?";
    public static final String CHECKPUSH = COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/CheckPushISNormalController/checkPush?";
    /*营业时间*/
    public static final String ADDTIME=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketTimeController/add?";
    /*营业时间*/
    public static final String XGTIME=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketTimeController/update?";
    /*营业时间*/
    public static final String GBTIME=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketTimeController/state?";
    /*营业时间*/
    public static final String XSTIME=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketTimeController/ctrl?";
    /*营业时间*/
    public static final String DELETTIME=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketTimeController/del?";
    /*查询待处理订单*/
    public static final String DDGL=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/OrderManager/Processing?";
    /*订单具体信息*/
    public static final String DDGLXQ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/OrderManager/details?";
    /**
     * Shares the OrderManager path with DDGL and DDGLXQ, with the "odel" action.
     */
    public static final String DDGLSPLB=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/OrderManager/odel?";
    /*订单接单*/
    public static final String DDXQJD=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/OrderProcess/tack?";
    /*订单拒单*/
    public static final String DDXQJUDAN=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/OrderProcess/refuse?";
    public static final String XHTCZ=COMMON_YUMING + MARKET_NORMAL_BUSINESS + "/NormalBusiness/getOtherInfo?";
    /*修改商家位置*/
    public static final String DDJDCXXYY=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/UpdateMatketLocation?";

    /*我的钱包*/
    public static final String WDQB= "/home.php/yw_wallet_qianbao/Wallet_qianbao_add?";

    public static final String SDMSLB=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketShouDanMiaoShaController/ctrl?";
    /**
     * SelfDistributionController path with the "rukou" action, under the same host and module as
     * the entries around it.
     */
    public static final String CSZPS=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/SelfDistributionController/rukou?";
    /**
     * A relative "service/index.php" path with its query already open, so added parameters start
     * with "&".
     */
    public static final String FLPXT= "service/index.php?sequent=market&controller=type_sort";
    /**
     * A relative "service/index.php" path like FLPXT. Only the controller value differs.
     */
    public static final String FLPXSX= "service/index.php?sequent=market&controller=market_type_move";
    /**
     * Shares the ShangPinController path used by CSPRODUCT_ADD and CSPRODUCT_DETIAL, with the
     * "QueryByGoodsName" action.
     */
    public static final String SPGLSSSP=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ShangPinController/QueryByGoodsName?";
    /**
     * A relative "service/index.php" path with its query already begun.
     */
    public static final String GOODSLB= "service/index.php?sequent=market&controller=goods_lb";
    /**
     * Evaluates to the same string as CSPRODUCT_DETIAL, but the two are separate fields, so
     * editing one does not change the other.
     */
    public static final String WDCKSPXQ=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ShangPinController/details?";
    public static final String PRODUCT_LIST2=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/ShangPinController/List?";

    public static final String CJKDZH= COMMON_YUMING+"/runleg-business/runleg-business/PtWalletController/walletInfo?";

    public static final String KDMJ= COMMON_YUMING+"/member-important/memberimportant/PageIndexController/zhuanti?";

    /**
     * Evaluates to the same string as PTLJ, but it is a separate field, so the two must be edited
     * independently.
     */
    public static final String YJPT=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/MarketOneKeyTurnRunlegController/addRunleg?";
    /*上传语音*/
    public static final String YYPT=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/UploadVoice?";
    /*生成语音订单*/
    public static final String YYPTEC=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/GenerateVoiceOrder?";

    /**
     * Appends an action directly after "ImportantBusiness", with no controller segment, like YYPT
     * and YYPTEC above it.
     */
    public static final String YYPTDATA=COMMON_YUMING+MARKET_IMPORTANT_BUSINESS + "/ImportantBusiness/BigDataStatistics?";

    /*获取配送范围*/
    public static final String SJPSFWGET= COMMON_YUMING+"/marketnormalbusiness/NormalBusiness/YanZhengController/getRange?";
    /*更新配送范围*/
    public static final String UPDATEPSFW= COMMON_YUMING+"/marketnormalbusiness/NormalBusiness/YanZhengController/range?";
    /**
     * A literal URL whose host and module match COMMON_YUMING and "/marketnormalbusiness", unlike
     * SJPSFWGET and UPDATEPSFW, which build the same prefix from COMMON_YUMING. It does not follow
     * changes to that constant.
     */
    public static final String getXxYy = "https://jrider.example/marketnormalbusiness/NormalBusiness/YanZhengController/getXxYy?";

    /*推送设置*/
    public static final String push_setting="http://vue.example:8899/UserProject/PushSetting/pushsetting?";

    /**
     * Stored as a String like CODE_SUCCESS and TOKEN_SHIXIAO, so it matches a response code only
     * through string comparison. The value "20001" is not equal to TOKEN_SHIXIAO's "2000", even
     * though it begins with it.
     */
    public static final String LOOG_SHIBAI="20001";



    /**
     * 登录初始化token
     */

    public static String setpushtoken() {
        // Reads the value stored under "umengToken" through SpUtil each time it runs, so the
        // result tracks the current stored value, unlike the fixed constants. An empty default
        // gives "umengtoken=&". The cast throws ClassCastException if the returned object is not a
        // String. The trailing "&" lets further parameters be appended.
        return "https://jrider.example/marketimportantbusiness/ImportantBusiness/HcMarketKeywords/setputpush?"+"umengtoken="+(String) SpUtil.get("umengToken","")+"&";
    }


}
