/*
 * Lets a seller publish a new product or edit an existing one. The integer in the czcll extra
 * picks the mode: 1 publishes, anything else edits. Edit mode first fetches the product details in
 * the background, and the views are bound only when message 0 reaches mHandler. Child screens for
 * images, category, specifications and price range report back through onActivityResult, which
 * fills shared fields such as logoPath to logoPath6, cid, cidy, guiGes and pictureModified.
 * Submitting either uploads local image files first and continues from mHandler with the returned
 * paths, or posts the form directly with values chosen from the gallery.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.CSProductBean;
import com.valsalix.ypd.bean.Specifications;
import com.valsalix.ypd.utils.ActionSheetDialog;
import com.valsalix.ypd.utils.CashierInputFilter;
import com.valsalix.ypd.utils.DeleteSD;
import com.valsalix.ypd.utils.GlideZdy;
import com.valsalix.ypd.utils.JsonUtil;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.SpUtil;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.utils.VersionUtil;
import com.valsalix.ypd.utils.XingZhengURl;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that a single onClick switch handles most of the views registered
 * in initViews; the back button has its own anonymous listener instead.
 */
public class CSAddCommodityActivity extends Activity implements View.OnClickListener {
    private ImageView imgzhutu;
    private TextView fenleitext, splxxztext;
    private final int selectTypePosition = -1;
    private EditText et_title, et_price;
    private EditText et_original_price, et_repertory;
    private EditText et_canhefei;
    private RelativeLayout miaoshu, splxxzrela, re_xcx;
    private RelativeLayout iv_back, rezdy, submit_repertory,
            submit_salling, zhutup, fenlei;
    // 为 1 时表示加载动画已在图片上传前显示
    private int pddlong;
    private final ProgressDialog progressDialog = null;
    private String productTitle;
    /**
     * The publish validation checks only cid. Edit submissions send yijiId and erjiId together,
     * and only when cid is non-empty.
     */
    private String cidy;//父分类id
    private String cid;//子分类id
    /**
     * Labels for the product-type dialog. groupMealType holds the chosen index, so 0 selects the
     * first label and 1 the second; the on-shelf button also tests for index 0.
     */
    final String[] items = {"普通商品", "赠送商品"};
    private String requestID; // 商品修改    id
    private int publishMode; // 1 发布宝贝，其他为商品修改
    private CSProductBean productBean;
    /**
     * Comma-separated image values that the category screen returns on its gallery path (result
     * REQUEST_TAKE_PHOTOCLL). When pictureModified is not "0", the submit buttons pass them
     * straight to the submit methods without any local upload.
     */
    private String mainPicture;
    private String pics;
    private String listPicture;
    // 提交时的上架状态
    private String is_putaway;
    final private String permission = "0";
    //图片是否修改了
    private String pictureModified = "0";
    /**
     * One filter array shared by the four price-like fields: price, packing fee, original price
     * and mini-program price.
     */
    private final InputFilter[] filters = {new CashierInputFilter()};
    /**
     * Local image paths. logoPath is the list image; logoPath1 to logoPath3 are the main-image
     * slots, uploaded as pic0 to pic2; logoPath4 to logoPath6 are the detail-image slots, uploaded
     * as pics1 to pics3. An empty slot means nothing new for that position, which the message 6
     * merge relies on.
     */
    private String logoPath;
    private String logoPath1;
    private String logoPath2;
    private String logoPath3;
    private String logoPath4;
    private String logoPath5;
    private String logoPath6;

    /**
     * Position read from the djxbposn extra and returned unchanged as the psos extra in the
     * edit-success result (message 2).
     */
    private int psos;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * REQUEST_TAKE_PHOTOCLL is also compared as a result code when the category screen answers
     * with gallery pictures.
     */
    public static final int CROP_BIG_PHOTO = 40000;
    public static final int REQUEST_TAKE_PHOTOCLL = 30000;
    public static final int REQUEST_TWXQ_PHOTOCLL = 50000;
    public static final int CHOOSE_SHOP_CLASSIFY = 60000;
    private TextView texttitle;

    // 商品规格名
    private List<Specifications> guiGes;
    private List<String> gv2List;
    private RelativeLayout rl_guige;
    private TextView et_guige, et_jiage;
    /**
     * Price-range string from the screen that replies with result 55. It is added as jiagequjian
     * to every submit, but only when non-null.
     */
    private String jiageStr;
    private String tempText;
    private int tempCounter;
    private EditText edman, edmanyi;

    private RelativeLayout relat_yhk, relat_yhk1, relat_zfb, relat_zfb1,
            relat_jizan_yhk, relat_jizan_zfb;
    private TextView text_zfb, text_yhky, text_zfb1, text_yhky1;
    private TextView text_jizan_zfb, text_jizan_yhky;

    private ImageView imag_gouy, imag_zfb, imag_gouy1, imag_zfb1;
    private ImageView imag_jizan_gouy, imag_jizan_zfb;
    private String recommendPayType = "0";// 是否推荐 (0 否 1 是)
    private String malatangPayType = "0";// 是否推荐到麻辣烫 (0 否 1 是)
    private String accumulate_shop = "0";// 是否是积赞赚商品0 否  1 是

    private String miniProgramEnabled; // 小程序开关  "1" 为开启

    private EditText ed_xiaochengxu; // 输入小程序的价格

    /**
     * Strings read from the graphic-details screen's extras tu to tu4. They start as "1", and each
     * time that screen returns RESULT_OK they are overwritten, with null if an extra is missing.
     */
    private String tuImage = "1";
    private String tuImage1 = "1";
    private String tuImage2 = "1";
    private String tuImage3 = "1";
    private String tuImage4 = "1";
    /**
     * 999 marks that no type has been chosen. The publish validation rejects it, while edit
     * submissions send whatever value is held.
     */
    private int groupMealType = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csfabu_layout);
        guiGes = new ArrayList<>();
        // Read once per screen; only the exact string "1" shows the mini-program price row and
        // makes that price required when publishing.
        miniProgramEnabled = SpUtil.get("small_program", "");

        try {
            psos = getIntent().getIntExtra("djxbposn", 0);
            productTitle = getIntent().getStringExtra("pdxg");
            // Integer.parseInt throws NumberFormatException when czcll is missing or not numeric.
            // The catch below only logs it, so neither branch runs and no view gets bound.
            publishMode = Integer.parseInt(getIntent().getStringExtra("czcll"));
            Log.e("eee", "onCreate: czcll" + publishMode);
            // Both branches reset the three flags to "0". In edit mode, initViews later overwrites
            // them with the fetched product's values.
            if (publishMode == 1) {
                //发布宝贝
                recommendPayType = "0";
                malatangPayType = "0";
                accumulate_shop = "0";
                initViews();//初始获取数据
            } else {
                //商品修改
                recommendPayType = "0";
                malatangPayType = "0";
                accumulate_shop = "0";
                requestID = getIntent().getStringExtra("id");
                Log.e("eee", "onCreate: requestID " + requestID);
                // initViews is not called here. It runs from mHandler message 0 after the detail
                // response has been parsed into productBean.
                requestductDetail();    //请求商品详情数据
            }
        } catch (NumberFormatException e) {
            Log.e("aaa", "------NumberFormatException------------" + e.getMessage());
        }
    }

    /**
     * Binds the views and click handlers. In edit mode it also copies productBean into the fields,
     * so it must not run before the detail response is parsed. Publish mode calls it directly from
     * onCreate; edit mode calls it through message 0.
     */
    private void initViews() {

        //返回
        iv_back = findViewById(R.id.iv_back);
        //确认发布
        submit_repertory = findViewById(R.id.submit_repertory);
        //立即上架
        submit_salling = findViewById(R.id.submit_salling);
        //标题
        texttitle = findViewById(R.id.texttitle);
        //商品标题
        et_title = findViewById(R.id.et_title);
        // productTitle comes from the pdxg extra. In edit mode the fetched title replaces it
        // further down.
        et_title.setText(productTitle);

        //商品销售价格
        et_price = findViewById(R.id.et_price);
        // A decimal keyboard plus the shared filter; the same pair is set on the packing fee,
        // original price and mini-program price fields.
        et_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_price.setFilters(filters);

        //餐盒费
        et_canhefei = findViewById(R.id.et_canhefei);
        et_canhefei.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_canhefei.setFilters(filters);

        //原价
        et_original_price = findViewById(R.id.et_original_price);
        et_original_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_original_price.setFilters(filters);

        //库存
        et_repertory = findViewById(R.id.et_repertory);

        fenlei = findViewById(R.id.fenlei); //选择分类
        splxxzrela = findViewById(R.id.splxxzrela); // 选择商品类型

        fenleitext = findViewById(R.id.fenleitext);
        splxxztext = findViewById(R.id.splxxztext);

        //推荐  麻辣烫
        text_zfb = findViewById(R.id.text_zfb); // 推荐
        text_zfb1 = findViewById(R.id.text_zfb1); // 推荐到麻辣烫
        text_yhky = findViewById(R.id.text_yhky); // 不推荐
        text_yhky1 = findViewById(R.id.text_yhky1); // 不推荐到麻辣烫
        imag_gouy = findViewById(R.id.imag_gouy); // 不推荐
        imag_gouy1 = findViewById(R.id.imag_gouy1); // 不推荐到麻辣烫
        imag_zfb = findViewById(R.id.imag_zfb); // 推荐
        imag_zfb1 = findViewById(R.id.imag_zfb1); // 推荐到麻辣烫

        //积赞赚
        text_jizan_zfb = findViewById(R.id.text_jizan_zfb); // 可以参与
        text_jizan_yhky = findViewById(R.id.text_jizan_yhky); // 不参与
        imag_jizan_gouy = findViewById(R.id.imag_jizan_gouy); // 不参与
        imag_jizan_zfb = findViewById(R.id.imag_jizan_zfb); // 可以参与

        rezdy = findViewById(R.id.rezdy);
        //主图片
        zhutup = findViewById(R.id.zhutup);
        //商品描述
        miaoshu = findViewById(R.id.miaoshu);
        //商品主图
        imgzhutu = findViewById(R.id.imgzhutu);

        relat_yhk = findViewById(R.id.relat_yhk); // 不推荐
        relat_yhk1 = findViewById(R.id.relat_yhk1); // 麻辣烫 -- 不推荐
        relat_zfb = findViewById(R.id.relat_zfb); // 推荐
        relat_zfb1 = findViewById(R.id.relat_zfb1); // 麻辣烫 -- 推荐


        //积赞赚
        relat_jizan_yhk = findViewById(R.id.relat_jizan_yhk); // 不参与
        relat_jizan_zfb = findViewById(R.id.relat_jizan_zfb); // 可以参与

        //设置商品规格
        rl_guige = findViewById(R.id.rl_guige);

        //小程序价格
        ed_xiaochengxu = findViewById(R.id.ed_xiaochengxu);
        ed_xiaochengxu.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ed_xiaochengxu.setFilters(filters);

        //小程序价格栏
        re_xcx = findViewById(R.id.re_xcx);
        // 商品规格  价格区间
        et_guige = findViewById(R.id.et_guige);
        et_jiage = findViewById(R.id.et_jiage);

        // equals is called on the stored value, which defaults to the empty string, so a missing
        // setting hides the row.
        if (miniProgramEnabled.equals("1")) {
            re_xcx.setVisibility(View.VISIBLE);
        } else {
            re_xcx.setVisibility(View.GONE);
        }

        Log.e("aaa", "handleMessage: *******************1");
        gv2List = new ArrayList<>();
        if (publishMode == 1) {
            Log.e("aaa", "handleMessage: *******************2");
            //发布宝贝
            texttitle.setText("发布宝贝");
        } else {
            Log.e("aaa", "handleMessage: *******************3");
            //商品修改
            try {
                texttitle.setText("编辑宝贝");
                et_title.setText(productBean.title);
                et_price.setText(productBean.price);// 现价
                et_original_price.setText(productBean.original_price);//原价
                et_repertory.setText(productBean.repertory);//库存
                et_canhefei.setText(productBean.packing);//餐盒费
                // The label joins the first- and second-level names with a dash, so yiname A and
                // ername B show as A-B.
                fenleitext.setText(productBean.yiname + "-" + productBean.ername);// 分类
                guiGes = productBean.specifications;    //商品规格
                Log.e("aaa", "handleMessage: *******************4");

                if (productBean.jiageStr != null) {
                    et_guige.setText("已选择区间");
                } else {
                    et_guige.setText("未选择区间");
                }

                if (productBean.specifications.size() == 0 || productBean.specifications == null) {
                    et_guige.setText("未选择规格");
                } else {
                    et_guige.setText("已选择规格");
                }

                // 是否是积赞赚商品
                accumulate_shop = productBean.accumulate_shop;
                Log.e("aaa", "-------accumulate_shop--------" + accumulate_shop);
                if ("0".equals(productBean.accumulate_shop)) {
                    // 不可以参与
                    relat_jizan_yhk.setVisibility(View.VISIBLE);
                    relat_jizan_zfb.setVisibility(View.GONE);
                } else {
                    // 可以参与
                    relat_jizan_yhk.setVisibility(View.GONE);
                    relat_jizan_zfb.setVisibility(View.VISIBLE);
                }

                Log.e("aaa", "handleMessage: *******************5");
                if (miniProgramEnabled.equals("1")) {
                    ed_xiaochengxu.setText(productBean.xcxprice);
                }

                //获取商品分类id
                cidy = productBean.typeid;//一级分类
                cid = productBean.categoryId;//二级分类
                try {
                    // If group_meals is not numeric, the parse throws and groupMealType stays 999.
                    // A number outside 0 and 1 is still stored even though the label lookup
                    // throws, so that value will be sent on edit.
                    groupMealType = Integer.parseInt(productBean.group_meals);
                    splxxztext.setText(items[groupMealType]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 是否推荐  (0 不推荐,1推荐)
                recommendPayType = productBean.recommend;

                if ("0".equals(productBean.recommend)) {
                    // 不推荐
                    relat_yhk.setVisibility(View.VISIBLE);
                    relat_zfb.setVisibility(View.GONE);
                } else {
                    // 推荐
                    relat_yhk.setVisibility(View.GONE);
                    relat_zfb.setVisibility(View.VISIBLE);
                }

                // 是否推荐到麻辣烫  (0 不推荐,1推荐)
                Log.e("aaa", "productBean.malatang;: " + productBean.malatang);
                malatangPayType = productBean.malatang;

                if ("0".equals(productBean.malatang)) {
                    //麻辣烫不推荐
                    relat_yhk1.setVisibility(View.VISIBLE);
                    relat_zfb1.setVisibility(View.GONE);
                } else {
                    //麻辣烫推荐
                    relat_yhk1.setVisibility(View.GONE);
                    relat_zfb1.setVisibility(View.VISIBLE);
                }


                // Only the first comma-separated entry is shown. For example, "a.jpg,b.jpg"
                // displays a.jpg after it is resolved through MyUrlUtilsImage.getFullURL.
                String[] pics = productBean.pic.split(",");
                // 展示主图
                Glide.with(this).load(MyUrlUtilsImage.getFullURL(pics[0])).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).into(imgzhutu);
                // The preview is clickable only in edit mode. A click opens the action sheet
                // handled under R.id.imgzhutu, which passes productBean's current pictures to the
                // editor.
                imgzhutu.setOnClickListener(this);
            } catch (Exception e) {
                Log.e("aaaaa", "initViews: cao" + e.getStackTrace()[0].getLineNumber());
                Log.e("aaaaa", "initViews: cao" + e.toString());
            }
        }

        /**---------------------点击处理---------------------*/
        // 返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //确认发布
        submit_repertory.setOnClickListener(this);
        // 立即上架
        submit_salling.setOnClickListener(this);
        //主图
        zhutup.setOnClickListener(this);
        // 选择分类
        fenlei.setOnClickListener(this);
        // 商品图文详情
        miaoshu.setOnClickListener(this);
        // 设置商品类型
        splxxzrela.setOnClickListener(this);

        // Each choice is registered on several views (row, text and icon). onClick acts on the
        // icon and text ids; any other id reaches the default case.
        relat_yhk.setOnClickListener(this); // 不推荐
        relat_yhk1.setOnClickListener(this); // 不推荐
        text_zfb.setOnClickListener(this); // 推荐
        text_zfb1.setOnClickListener(this); // 推荐
        imag_gouy.setOnClickListener(this); // 不推荐
        imag_gouy1.setOnClickListener(this); // 不推荐
        text_yhky.setOnClickListener(this); // 不推荐
        text_yhky1.setOnClickListener(this); // 不推荐
        imag_zfb.setOnClickListener(this); // 推荐
        imag_zfb1.setOnClickListener(this); // 推荐
        relat_zfb.setOnClickListener(this); // 推荐
        relat_zfb1.setOnClickListener(this); // 推荐

        //积赞赚点击事件
        relat_jizan_yhk.setOnClickListener(this); // 不参与
        text_jizan_zfb.setOnClickListener(this); // 可以参与
        imag_jizan_gouy.setOnClickListener(this); // 不参与
        text_jizan_yhky.setOnClickListener(this); // 不参与
        imag_jizan_zfb.setOnClickListener(this); // 可以参与
        relat_jizan_zfb.setOnClickListener(this); // 可以参与

        //设置商品规格
        rl_guige.setOnClickListener(this);
    }

    /**
     * 请求商品详情数据
     */
    private void requestductDetail() {
        // The call is enqueued, so this thread only builds and submits the request. The response
        // arrives later on an OkHttp worker thread.
        new Thread(() -> {
            try {
                // The token and product id go into the query string, followed by whatever
                // XingZhengURl.xzurl() returns.
                String url = "http://api.shop.example/marketimportantbusiness/ImportantBusiness/ShangPinController/details?&token=" + SpUtil.get("token", "") + "&product_id=" + requestID + XingZhengURl.xzurl();
                Log.e("aaa", "-----查询123123213------" + requestID);
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                Request builder = new Request.Builder().url(url).build();
                Call call = client.newCall(builder);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure only a log line is written. Message 0 is never sent, so
                        // initViews does not run: no fields are filled and no click handlers are
                        // set.
                        Log.i("======加载失败====", "加载失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // body().string() reads the whole response. A JSON parse error is only
                            // printed, and nothing is posted to the handler.
                            String body = response.body().string();
                            JSONObject jsonObject = new JSONObject(body);
                            Log.e("aaa", "-------productBean--------" + body);
                            String code = jsonObject.getString("code");
                            if ("10000".equals(code)) {
                                // productBean is assigned on the worker thread and read by
                                // initViews once message 0 is handled on the main thread.
                                productBean = JsonUtil.parseJsonToBean(jsonObject.getString("resultCode"), CSProductBean.class);
                                Message msg = new Message();
                                msg.what = 0;
                                mHandler.sendMessage(msg);
                            } else {
                                // Message 4 shows the server's message text as a toast. No dialog
                                // exists at this point, so the dismiss inside that case throws and
                                // is caught.
                                Message msg1 = new Message();
                                msg1.what = 4;
                                String resultMessage = jsonObject.getString("message");
                                msg1.obj = resultMessage;
                                mHandler.sendMessage(msg1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).start();
    }

    /**
     * Returns null when the path has no file, when decoding fails or when anything throws. Callers
     * pass the result straight to setImageBitmap, which clears the preview when given null.
     */
    private Bitmap getDiskBitmap(String pathString) {
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //商品规格
        Log.e("aaa", "onActivityResult: " + requestCode + "====" + resultCode + "----" + data);
        // The specifications screen replies with 66 to request 6. The returned list replaces
        // guiGes completely and later feeds the guiges JSON in every submit path.
        if (resultCode == 66 && requestCode == 6) {
            guiGes = (List<Specifications>) data.getSerializableExtra("guige");
            Log.e("aaa", "------返回过来的--------==" + guiGes.size());
            if (guiGes == null || guiGes.size() == 0) {
                et_guige.setText("未添加规格");
            } else {
                et_guige.setText("已添加规格");
            }
        }

        //价格区间
        if (resultCode == 55 && requestCode == 5) {
            jiageStr = (String) data.getSerializableExtra("msg");
            Log.e("aaa", "------返回过来的--------==" + jiageStr);
            if (jiageStr != null) {
                et_jiage.setText("已添加区间");
            } else {
                et_jiage.setText("未添加区间");
            }
        }

        if (REQUEST_TAKE_PHOTOCLL == requestCode && resultCode == Activity.RESULT_OK) {

            // Returning from the single-image editor means the slots hold local files, so
            // submission goes back to the route that uploads first.
            pictureModified = "0";
            int publishMode = this.publishMode;

            try {
                // Publish mode takes all seven extras as given, so any extra the editor did not
                // return clears that slot to null.
                if (publishMode == 1) {
                    //图片显示
                    logoPath = data.getStringExtra("logoPath");

                    logoPath1 = data.getStringExtra("logoPath1");
                    logoPath2 = data.getStringExtra("logoPath2");
                    logoPath3 = data.getStringExtra("logoPath3");

                    logoPath4 = data.getStringExtra("logoPath4");
                    logoPath5 = data.getStringExtra("logoPath5");
                    logoPath6 = data.getStringExtra("logoPath6");
                    // A path containing "storage" is decoded from disk; anything else is treated
                    // as a server path and loaded through Glide. A null logoPath1 throws here, and
                    // the empty catch leaves the preview unchanged.
                    if (logoPath1.contains("storage")) {
                        Bitmap bitmap = getDiskBitmap(logoPath1);
                        imgzhutu.setImageBitmap(bitmap);
                    } else {
                        Glide.with(this).load(MyUrlUtilsImage.getFullURL(logoPath1)).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgzhutu);
                    }
                } else {
                    // 只替换返回了新图片的位置
                    if (!TextUtils.isEmpty(data.getStringExtra("logoPath")) && !data.getStringExtra("logoPath").equals(productBean.lbpic)) {
                        logoPath = data.getStringExtra("logoPath");
                    }
                    // logoPath1 is compared with the whole comma-separated productBean.pic. Any
                    // non-empty path that differs from that text replaces the slot and is
                    // previewed from disk.
                    if (!TextUtils.isEmpty(data.getStringExtra("logoPath1")) && !data.getStringExtra("logoPath1").equals(productBean.pic)) {
                        logoPath1 = data.getStringExtra("logoPath1");
                        Bitmap bitmap = getDiskBitmap(logoPath1);
                        imgzhutu.setImageBitmap(bitmap);
                    }
                    // Slots 2 to 6 keep their previous value when the extra is empty, so a return
                    // from the editor can add or replace a slot but never clear one.
                    if (!TextUtils.isEmpty(data.getStringExtra("logoPath2"))) {
                        logoPath2 = data.getStringExtra("logoPath2");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("logoPath3"))) {
                        logoPath3 = data.getStringExtra("logoPath3");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("logoPath4"))) {
                        logoPath4 = data.getStringExtra("logoPath4");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("logoPath5"))) {
                        logoPath5 = data.getStringExtra("logoPath5");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("logoPath6"))) {
                        logoPath6 = data.getStringExtra("logoPath6");
                    }
                }
            } catch (Exception e) {
            }
        }


        //商品详情图片
        if (REQUEST_TWXQ_PHOTOCLL == requestCode && resultCode == Activity.RESULT_OK) {
            // Any of these five values becomes null if the screen leaves out the matching extra.
            tuImage = data.getStringExtra("tu");
            tuImage1 = data.getStringExtra("tu1");
            tuImage2 = data.getStringExtra("tu2");
            tuImage3 = data.getStringExtra("tu3");
            tuImage4 = data.getStringExtra("tu4");
        }

        // The category screen answers this request in two ways. Result CHOOSE_SHOP_CLASSIFY
        // carries a category; result REQUEST_TAKE_PHOTOCLL carries gallery pictures and a title.
        if (requestCode == CHOOSE_SHOP_CLASSIFY) {
            if (resultCode == CHOOSE_SHOP_CLASSIFY) {
                try {
                    // For example, parent_name A and child_name B show as A-B. cidy and cid are
                    // later sent as yijiId and erjiId.
                    cid = data.getStringExtra("cid");
                    cidy = data.getStringExtra("cidy");
                    fenleitext.setText(data.getStringExtra("parent_name") + "-" + data.getStringExtra("child_name"));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }

                }
            } else if (resultCode == REQUEST_TAKE_PHOTOCLL) {
                try {

                    // pdfb decides the submit route. Any value but "0" makes both submit buttons
                    // send these gallery values without a local upload.
                    pictureModified = data.getStringExtra("pdfb");
                    mainPicture = data.getStringExtra("pic");
                    listPicture = data.getStringExtra("lbpic");
                    pics = data.getStringExtra("pics");

                    productTitle = data.getStringExtra("pdxg");
                    et_title.setText(productTitle);

                    // Only the first main-image entry is previewed. A null pic extra throws here,
                    // and the catch below swallows the exception.
                    String[] logoPaths = mainPicture.split(",");
                    GlideZdy.loadImage(this, imgzhutu, logoPaths[0]);

                    pics.split(",");

                    // In edit mode productBean is updated as well. A later single-image edit, or
                    // the merge in message 6, then starts from the gallery choice instead of the
                    // fetched pictures.
                    if (publishMode != 1) {
                        productBean.pic = mainPicture;
                        productBean.lbpic = listPicture;
                        productBean.pics = pics;
                        productBean.title = productTitle;
                    }

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }

                }
            }
        }
    }

    private class JavascriptImgInterface {

        JavascriptImgInterface() {

        }

        @JavascriptInterface
        public void goFenlei() {
            Log.e("eee", "sasasdas");
            Intent intent = new Intent(CSAddCommodityActivity.this, ReleaseBabyTypeActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_guige:
                //商品规格
                Intent intent = new Intent(this, GuiGeActivity.class);
                // guiGes is passed as Serializable under "specifications"; the specifications
                // screen answers request 6 with result 66.
                intent.putExtra("specifications", (Serializable) guiGes);
                startActivityForResult(intent, 6);
                break;
            //选择分类
            case R.id.fenlei:
                Intent intent1 = new Intent();
                // pdlx is "1" here and "2" in the two gallery branches below. Both open the same
                // screen, and its reply is read under CHOOSE_SHOP_CLASSIFY.
                intent1.putExtra("pdlx", "1");
                intent1.setClass(this, ReleaseBabyTypeActivity.class);
                startActivityForResult(intent1, CHOOSE_SHOP_CLASSIFY);
                break;
            //设置商品类型
            case R.id.splxxzrela:
                new AlertDialog.Builder(this)
                        .setTitle("商品类型")
                        .setSingleChoiceItems(items, groupMealType, (dialog, which) -> {
                            splxxztext.setText(items[which]);
                            groupMealType = which;
                            dialog.dismiss();
                        })
                        .show();
                break;
            //确认发布
            case R.id.submit_repertory:
                // The confirm button always sends is_putaway "1". The on-shelf button below sends
                // "0" only when the type index is 0, and "1" otherwise.
                is_putaway = "1";
                if (publishMode == 1) {
                    //发布宝贝
                    if ("0".equals(pictureModified)) {
                        submit();
                    } else {
                        if (pics == null) {
                            submitsuju1(mainPicture, listPicture);
                        } else {
                            submitsuju(mainPicture, listPicture, pics);
                        }
                    }
                } else {
                    //商品修改
                    if ("0".equals(pictureModified)) {
                        submitimg();
                    } else {
                        if (pics == null) {
                            submitcll1(mainPicture, listPicture);
                        } else {
                            submitcll(mainPicture, listPicture, pics);
                        }
                    }
                }
                break;
            //立即上架
            case R.id.submit_salling:
                if (groupMealType == 0) {
                    is_putaway = "0";
                } else {
                    is_putaway = "1";
                }

                if (publishMode == 1) {
                    //发布宝贝
                    if ("0".equals(pictureModified)) {
                        submit();
                    } else {
                        if (pics == null) {
                            submitsuju1(mainPicture, listPicture);
                        } else {
                            submitsuju(mainPicture, listPicture, pics);
                        }
                    }
                } else {
                    //商品修改
                    if ("0".equals(pictureModified)) {
                        submitimg();
                    } else {
                        if (pics == null) {
                            submitcll1(mainPicture, listPicture);
                        } else {
                            submitcll(mainPicture, listPicture, pics);
                        }
                    }
                }
                break;
            case R.id.zhutup:
                //单张图片上传
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("单张编辑", ActionSheetDialog.SheetItemColor.Blue,
                                which -> {
                                    Intent intent2 = new Intent();
                                    intent2.setClass(CSAddCommodityActivity.this, Uploadpictures.class);
                                    // permission is always "0"; the edit-preview sheet below sends
                                    // "1" under the same pdxg key.
                                    intent2.putExtra("pdxg", permission);
                                    intent2.putExtra("tukupic", mainPicture);
                                    intent2.putExtra("tukuzhupic", listPicture);
                                    if (logoPath != null) {
                                        intent2.putExtra("logoPath", logoPath);
                                    }
                                    // Concatenating null slots produces the text null. For
                                    // example, logoPath1 "/a.jpg" with the other two slots unset
                                    // gives "/a.jpg,null,null". The extra is sent only when
                                    // logoPath1 is set.
                                    String logoPaths = logoPath1 + "," + logoPath2 + "," + logoPath3;
                                    if (logoPath1 != null) {
                                        intent2.putExtra("logoPaths", logoPaths);
                                    }
                                    startActivityForResult(intent2, REQUEST_TAKE_PHOTOCLL);
                                }).addSheetItem("图库上传", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    try {
                        Intent intent2 = new Intent();
                        intent2.putExtra("pdlx", "2");
                        if (et_title.getText().toString().trim() != null) {
                            intent2.putExtra("et_title", et_title.getText().toString().trim());
                        }
                        intent2.setClass(this, ReleaseBabyTypeActivity.class);
                        startActivityForResult(intent2, CHOOSE_SHOP_CLASSIFY);
                    } catch (Exception e) {
                    }

                }).show();
                break;
            case R.id.imgzhutu:
                //编辑已有的主图
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("单张编辑", ActionSheetDialog.SheetItemColor.Blue,
                                which -> {
                                    Intent intent2 = new Intent();
                                    intent2.setClass(CSAddCommodityActivity.this, Uploadpictures.class);
                                    intent2.putExtra("pdxg", "1");

                                    // Edit mode also passes productBean's current pic and lbpic
                                    // values, as piczt and piclb.
                                    if (publishMode != 1) {
                                        intent2.putExtra("piczt", productBean.pic);
                                        intent2.putExtra("piclb", productBean.lbpic);
                                    }
                                    startActivityForResult(intent2, REQUEST_TAKE_PHOTOCLL);
                                }).addSheetItem("图库上传", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    try {
                        Intent intent2 = new Intent();
                        intent2.putExtra("pdlx", "2");
                        intent2.putExtra("et_title", et_title.getText().toString().trim());
                        Log.e("eee", "onCreate: 123 " + et_title.getText().toString().trim());
                        intent2.setClass(this, ReleaseBabyTypeActivity.class);
                        startActivityForResult(intent2, CHOOSE_SHOP_CLASSIFY);
                    } catch (Exception e) {
                    }

                }).show();
                break;
            //商品图文详情
            case R.id.miaoshu:
                // The reply is read under REQUEST_TWXQ_PHOTOCLL into the tuImage fields.
                Intent intent2 = new Intent();
                intent2.setClass(this, GraphicDetails.class);
                startActivityForResult(intent2, REQUEST_TWXQ_PHOTOCLL);
                break;

            //不推荐
            case R.id.imag_gouy:
            case R.id.text_yhky:
                recommendPayType = "0";
                relat_yhk.setVisibility(View.VISIBLE);
                relat_zfb.setVisibility(View.GONE);
                break;

            case R.id.imag_gouy1:
            case R.id.text_yhky1:
                malatangPayType = "0";
                relat_yhk1.setVisibility(View.VISIBLE);
                relat_zfb1.setVisibility(View.GONE);
                break;

            case R.id.imag_zfb:
            case R.id.text_zfb:
                recommendPayType = "1";
                relat_yhk.setVisibility(View.GONE);
                relat_zfb.setVisibility(View.VISIBLE);

                break;
            case R.id.imag_zfb1:
            case R.id.text_zfb1:
                malatangPayType = "1";
                relat_yhk1.setVisibility(View.GONE);
                relat_zfb1.setVisibility(View.VISIBLE);

                break;
            // 积赞赚中    不参与点击
            case R.id.imag_jizan_gouy:
            case R.id.text_jizan_yhky:
                accumulate_shop = "0";
                relat_jizan_yhk.setVisibility(View.VISIBLE);
                relat_jizan_zfb.setVisibility(View.GONE);
                break;
            //积赞赚中    参与点击
            case R.id.imag_jizan_zfb:
            case R.id.text_jizan_zfb:
                accumulate_shop = "1";
                relat_jizan_yhk.setVisibility(View.GONE);
                relat_jizan_zfb.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 上传新商品的图片，成功后发布商品
     */
    public void submit() {
        // Only the list image and the first main image are checked before the upload. The other
        // form fields are validated afterwards in submitsuju or submitsuju1, when message 5
        // arrives.
        Log.e("lk", "开启了service+1");
        startService();
        Log.e("lk", "开启了service+2");


        //判断商品列表图是否有值
        if (TextUtils.isEmpty(logoPath)) {
            ToastUtil.showShort("请上传宝贝列表图");
            return;
        }

        //判断商品主图是否有值
        if (TextUtils.isEmpty(logoPath1)) {
            ToastUtil.showShort("请上传宝贝主图");
            return;
        }

        //点击加载动画
        progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
        progressDrawableAlertDialog.show();
        progressDrawableAlertDialog.text("上传中...");
        pddlong = 1;
        // logoPath cannot be empty here, because of the check above.
        final File file = new File(logoPath);      //商品列表图
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();


        // imgname lists the three keys that message 5 reads back from the returned resultCode:
        // lbpic, pic and pics.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", (String) SpUtil.get("token", ""))
                .addFormDataPart("foldername", "supermarket")
                .addFormDataPart("imgname", "lbpic,pic,pics")
                .addFormDataPart("mobile", SpUtil.get("user_mobile", ""))//手机号
                .addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersionName(this)))
                .addFormDataPart("city", (String) SpUtil.get("city", ""))//服务区域
                .addFormDataPart("qfyz", (String) SpUtil.get("city", ""))
                .addFormDataPart("uid", (String) SpUtil.get("user_id", ""));
        //商品规格json串
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        if (guiGes.size() != 0) {
            //当商品规格有值的时候
            for (Specifications specifications : guiGes) {
                JSONObject body = new JSONObject();
                try {
                    body.put("guiGeName", specifications.name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(body);
            }
            try {
                json.put("guiges", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**商品规格*/
        builder.addFormDataPart("specifications", json.toString());

        /**商品列表图*/
        builder.addFormDataPart("lbpic", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        // Each non-empty slot becomes its own file part: logoPath1 to logoPath3 as pic0 to pic2,
        // and logoPath4 to logoPath6 as pics1 to pics3. Empty slots are skipped, and an exception
        // stops adding the parts that follow.
        try {
            //商品主图
            if (!TextUtils.isEmpty(logoPath1)) {
                File file1 = new File(logoPath1);
                builder.addFormDataPart("pic0", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                Log.e("lk", "filelogoPath1" + file1);
            }
            //商品主图
            if (!TextUtils.isEmpty(logoPath2)) {
                File file1 = new File(logoPath2);
                builder.addFormDataPart("pic1", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                Log.e("lk", "filelogoPath2" + file1);
            }
            //商品主图
            if (!TextUtils.isEmpty(logoPath3)) {
                File file1 = new File(logoPath3);
                builder.addFormDataPart("pic2", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                Log.e("lk", "filelogoPath3" + file1);
            }
            //商品详情图
            if (!TextUtils.isEmpty(logoPath4)) {
                File file1 = new File(logoPath4);
                builder.addFormDataPart("pics1", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                Log.e("lk", "filelogoPaths1" + file1);
            }
            //商品详情图
            if (!TextUtils.isEmpty(logoPath5)) {
                File file1 = new File(logoPath5);
                builder.addFormDataPart("pics2", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                Log.e("lk", "filelogoPaths2" + file1);
            }
            //商品详情图
            if (!TextUtils.isEmpty(logoPath6)) {
                File file1 = new File(logoPath6);
                builder.addFormDataPart("pics3", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                Log.e("lk", "filelogoPaths3" + file1);
            }


        } catch (Exception e) {

        }

        MultipartBody body = builder.build();
        String url = "http://api.shop.example/marketimportantbusiness/ImportantBusiness/ImageUpload/upload?&version=" + VersionUtil.getLocalVersionName(this);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Log.e("aaa", "------------111111------");
        // Callbacks run on an OkHttp thread, so results go through mHandler: message 5 with the
        // resultCode string on success, 4 with the server message, and 3 on network or JSON
        // failure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String str = response.body().string();
                    System.out.println("=====>>>" + str);
                    JSONObject json = new JSONObject(str);
                    String code = json.getString("code");
                    if ("10000".equals(code)) {
                        Message msg = new Message();
                        msg.obj = json.getString("resultCode");
                        msg.what = 5;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = json.getString("message");
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    //显示进度
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    /**
     * A handler bound to the main looper receives every posted network outcome, so all dialog and
     * view work happens on the UI thread. Codes: 0 details loaded, 1 published, 2 edited, 3 and 33
     * failure, 4 server message, 5 publish upload result, 6 edit upload result.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                //商品详情加载完成
                case 0:
                    Log.e("aaa", "handleMessage: *******************");
                    // In edit mode, initViews reads productBean, which the detail callback
                    // assigned before posting this message.
                    initViews();
                    break;
                /**【发布新商品成功】*/
                case 1:
                    try {
                        ToastUtil.showShort("发布成功");
                        // Result 10000 tells the caller that a product was published. The image
                        // working folder under the app's external files directory is deleted
                        // before the screen finishes.
                        setResult(10000);
                        try {
                            DeleteSD.deleteSDFile(new File(getExternalFilesDir(""), "/Bz/Pzcj"));
                            progressDrawableAlertDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    } catch (Exception e) {
                    }
                    break;

                /**【确认编辑商品修改】*/
                case 2:
                    try {
                        ToastUtil.showShort("修改成功");
                        try {
                            progressDrawableAlertDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("psos", psos);
                        // Result 20002 carries psos back unchanged.
                        setResult(20002, intent);
                        finish();
                    } catch (Exception e) {
                    }

                    break;

                //网络请求失败
                case 3:
                    try {
                        ToastUtil.showShort("网络连接失败");
                        // dismiss throws if no dialog was ever created; the catch still lets the
                        // toast show.
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                case 33:
                    try {
                        //发布宝贝失败：提示，页面和已填内容保留
                        ToastUtil.showShort("网络连接失败");
                        try {
                            progressDrawableAlertDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                    }
                    break;


                case 5:
                    //图片上传接口返回
                    String lbpic;
                    String pic;
                    String pics;
                    String data = (String) msg.obj;
                    JSONObject json;
                    try {
                        // resultCode is itself a JSON string. Its lbpic and pic values, plus pics
                        // when present, are the uploaded server paths handed on to the publish
                        // request.
                        json = new JSONObject(data);
                        lbpic = json.getString("lbpic");
                        pic = json.getString("pic");

                        // When detail images were uploaded, the three-value publish is used;
                        // otherwise the variant without a pics part is used.
                        if (json.has("pics")) {
                            pics = json.getString("pics");
                            submitsuju(pic, lbpic, pics);
                            Log.e("lk", "关闭了service+1");
                            stopService();
                            Log.e("lk", "关闭了service+2");
                        } else {
                            submitsuju1(pic, lbpic);
                            Log.e("lk", "关闭了service+1");
                            stopService();
                            Log.e("lk", "关闭了service+2");
                        }

                        pics = json.getString("pics");
                        Log.e("aaa", "-----lbpic--------" + lbpic + "-----pic---" + pic);
                        Log.e("lk", "走了5" + "-----lbpic--------" + lbpic + "-----pic---" + pic + "=======pics======" + pics);
                    } catch (JSONException e) {
                        // If lbpic or pic cannot be read, only the dialog is closed and no publish
                        // request is made.
                        if (progressDrawableAlertDialog != null && progressDrawableAlertDialog.isShowing()) {
                            progressDrawableAlertDialog.dismiss();
                        }
                        e.printStackTrace();
                    }

                    break;
                case 4:
                    try {
                        // msg.obj is the server's message string. When no dialog exists
                        // (detail-load errors), dismiss throws and the catch absorbs it.
                        ToastUtil.showShort((String) msg.obj);
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                    break;
                case 6:
                    try {
                        // Rebuilds full comma-separated lists by putting newly uploaded paths into
                        // the replaced slots and keeping the original entries elsewhere. Which of
                        // logoPath1 to logoPath3 are empty tells which positions were replaced.
                        String[] strings = productBean.pic.split(",");//原来的主图
                        int length = strings.length;//原来的主图数量
                        String data1 = (String) msg.obj;
                        JSONObject json1 = new JSONObject(data1);

                        String lbpic1 = "";
                        String pic1 = "";
                        String pics1 = "";
                        if (json1.has("lbpic")) {

                            lbpic1 = json1.getString("lbpic");
                        }
                        if (json1.has("pic")) {
                            pic1 = json1.getString("pic");
                        }

                        //主图拼接：新上传的图放到被替换的位置上

                        if (TextUtils.isEmpty(pic1)) {
                            //没有新上传的主图：主图不变，不提交
                        } else if (TextUtils.isEmpty(logoPath1) && TextUtils.isEmpty(logoPath2)) {
                            // Only slot 3 replaced: originals a,b,c with new n give a,b,n, and a
                            // single original a gives a,n.
                            if (length >= 2) {
                                pic1 = strings[0] + "," + strings[1] + "," + pic1;
                            } else if (length == 1) {
                                pic1 = strings[0] + "," + pic1;
                            }
                        } else if (TextUtils.isEmpty(logoPath1) && TextUtils.isEmpty(logoPath3)) {
                            // Only slot 2 replaced: a,b,c with n give a,n,c; with one or two
                            // originals the result is a,n.
                            if (length == 3) {
                                pic1 = strings[0] + "," + pic1 + "," + strings[2];
                            } else if (length == 1 || length == 2) {
                                pic1 = strings[0] + "," + pic1;
                            }
                        } else if (TextUtils.isEmpty(logoPath1)) {
                            // Slots 2 and 3 both replaced: the first original is kept in front of
                            // the returned value, so a and a returned x,y give a,x,y.
                            pic1 = strings[0] + "," + pic1;
                        } else if (TextUtils.isEmpty(logoPath2) && TextUtils.isEmpty(logoPath3)) {
                            // Only slot 1 replaced: n with a,b,c gives n,b,c, and n with a,b gives
                            // n,b.
                            if (length == 3) {
                                pic1 = pic1 + "," + strings[1] + "," + strings[2];
                            } else if (length == 2) {
                                pic1 = pic1 + "," + strings[1];
                            }
                        } else if (TextUtils.isEmpty(logoPath2)) {
                            // Slots 1 and 3 replaced: with three originals the result is the
                            // returned value followed by the second original b.
                            if (length == 3) {
                                pic1 = pic1 + "," + strings[1];
                            }
                        } else if (TextUtils.isEmpty(logoPath3) && length >= 3) {
                            pic1 = pic1 + "," + strings[2];
                        }

                        // Detail images use the same slot rules, testing logoPath4 to logoPath6
                        // against the entries of productBean.pics.
                        String[] strings1 = productBean.pics.split(",");//原来的详情图
                        int length1 = strings1.length;//原来的详情图数量
                        if (json1.has("pics")) {
                            pics1 = json1.getString("pics");
                        }
                        //详情图拼接

                        if (TextUtils.isEmpty(pics1)) {
                            //没有新上传的详情图：详情图不变，不提交
                        } else if (TextUtils.isEmpty(logoPath4) && TextUtils.isEmpty(logoPath5)) {
                            if (length1 >= 2) {
                                pics1 = strings1[0] + "," + strings1[1] + "," + pics1;
                            } else if (length1 == 1) {
                                pics1 = strings1[0] + "," + pics1;
                            }
                        } else if (TextUtils.isEmpty(logoPath4) && TextUtils.isEmpty(logoPath6)) {
                            if (length1 == 3) {
                                pics1 = strings1[0] + "," + pics1 + "," + strings1[2];
                            } else if (length1 == 1 || length1 == 2) {
                                pics1 = (length1 > 0 ? strings1[0] : "") + "," + pics1;
                            }
                        } else if (TextUtils.isEmpty(logoPath4)) {
                            pics1 = strings1[0] + "," + pics1;
                        } else if (TextUtils.isEmpty(logoPath5) && TextUtils.isEmpty(logoPath6)) {
                            if (length1 == 3) {
                                pics1 = pics1 + "," + strings1[1] + "," + strings1[2];
                            } else if (length1 == 2) {
                                pics1 = pics1 + "," + strings1[1];
                            }
                        } else if (TextUtils.isEmpty(logoPath5)) {
                            if (length1 == 3) {
                                pics1 = pics1 + "," + strings1[1];
                            }
                        } else if (TextUtils.isEmpty(logoPath6) && length1 >= 3) {
                            pics1 = pics1 + "," + strings1[2];
                        }
                        Log.e("aaa", "-----lbpic--------" + lbpic1 + "-----pic---" + pic1 + "----------pics-----" + pics1);
                        // Empty merged values are dropped inside submitcll, so a list image or
                        // main group with no new upload keeps its server value.
                        if (pics1 == null) {
                            submitcll1(pic1, lbpic1);
                        } else {
                            submitcll(pic1, lbpic1, pics1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 发布新商品
     */
    private void submitsuju(String pic, String lbpic, String pics) {
        startService();
        // Reads the form, then validates in a fixed order: title, category, price, mini-program
        // price, type, stock. The first failure shows a toast, closes submit()'s dialog when
        // pddlong is 1, and returns without sending anything.
        String title = et_title.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String original_price = et_original_price.getText().toString().trim();
        String repertory = et_repertory.getText().toString().trim();
        String canhefei = et_canhefei.getText().toString().trim();
        String xiaochengxu = ed_xiaochengxu.getText().toString().trim();
        int profit = -1;
        // An empty packing fee is sent as "0".
        if (TextUtils.isEmpty(canhefei)) canhefei = "0";

        /*判断商品标题不为空*/
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort("请填写标题");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }

        /*判断商品分类不为空*/
        if (TextUtils.isEmpty(cid)) {
            ToastUtil.showShort("请选择宝贝分类");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }


        /*判断商品售价不为空*/
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showShort("请填写售价");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }


        /*判断小程序价格不为空*/
        if (miniProgramEnabled.equals("1")) {
            if (TextUtils.isEmpty(xiaochengxu)) {
                ToastUtil.showShort("请填写小程序价格");
                if (pddlong == 1) {
                    progressDrawableAlertDialog.dismiss();
                }
                return;
            }
        }

        /*判断商品类型不为空*/
        if (999 == groupMealType) {
            ToastUtil.showShort("请选择商品类型");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }

        /*判断商品库存不为空*/
        if (TextUtils.isEmpty(repertory)) {
            ToastUtil.showShort("请填写库存");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }
        // When submit() opened no dialog, which is the gallery route, a new one is opened here.
        if (pddlong != 1) {
            //点击加载动画
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("上传中...");
        }

        // Each single quote gets a slash in front of it, so Tom's becomes Tom/'s.
        title = title.replace("'", "/'");

        //图片已更改
        if ("1".equals(pictureModified)) {
            //点击加载动画
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("上传中...");
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        String url = null;
        // The form carries every product field plus the three image values. cidy and cid go as
        // yijiId and erjiId, and groupMealType goes as its numeric index.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", (String) SpUtil.get("token", ""))
                .addFormDataPart("title", title)                              //商品名称
                .addFormDataPart("yijiId", cidy)                       //一级分类id
                .addFormDataPart("erjiId", cid)//二级分类id
                .addFormDataPart("price", price)//现价
                .addFormDataPart("recommend", recommendPayType)//是否推荐
                .addFormDataPart("malatang", malatangPayType)//是否推荐到麻辣烫
                .addFormDataPart("accumulate_shop", accumulate_shop)//是否可以参与积赞赚
                .addFormDataPart("original_price", original_price)//原价
                .addFormDataPart("group_meals", String.valueOf(groupMealType))//商品类型
                .addFormDataPart("repertory", repertory)
                .addFormDataPart("packing", canhefei)//餐盒费
                .addFormDataPart("mobile", (String) SpUtil.get("user_mobile", ""))//手机号
                .addFormDataPart("is_putaway", is_putaway)
                .addFormDataPart("lbpic", lbpic) //列表图
                .addFormDataPart("pic", pic)   //主图
                .addFormDataPart("pics", pics)
                .addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersionName(this)))
                .addFormDataPart("city", (String) SpUtil.get("city", ""))//服务区域
                .addFormDataPart("qfyz", (String) SpUtil.get("city", ""))
                .addFormDataPart("uid", (String) SpUtil.get("user_id", ""));

        if (jiageStr != null) {
            builder.addFormDataPart("jiagequjian", jiageStr); // 价格区间
        }

        Log.e("aaa", "---发布商品---" +
                "city:" + (String) SpUtil.get("city", "")
                + "---mobile-" + (String) SpUtil.get("user_mobile", "")
                + "------qfyz----：" + (String) SpUtil.get("city", ""));
        /**
         * 添加小程序价格
         * **/
        if (miniProgramEnabled.equals("1")) {
            builder.addFormDataPart("xcxprice", xiaochengxu);
        }

        //商品规格json串
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        if (guiGes.size() != 0) {
            //当商品规格有值的时候
            for (Specifications specifications : guiGes) {
                JSONObject body = new JSONObject();
                try {
                    body.put("guiGeName", specifications.name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(body);
            }
            try {
                json.put("guiges", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.e("aaa", "========上传商品时 添加的规格json=======" + json);

        // The specifications JSON is URL-encoded before it goes into its part; for example, {}
        // becomes %7B%7D.
        try {
            builder.addFormDataPart("specifications", URLEncoder.encode(json.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        MultipartBody body = builder.build();

        url = "http://api.shop.example/marketimportantbusiness/ImportantBusiness/ShangPinController/fabu?&version=" + VersionUtil.getLocalVersionName(this);

        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Log.e("aaa", "---发布商品---" + url);

        // Publish outcome: message 1 on success, 4 with the server message, and 33 on network or
        // JSON failure. In each case the form stays filled unless it succeeds.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 33;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String loginResult = response.body().string();
                    Log.e("aaa", "-----添加返回结果-----" + loginResult);
                    JSONObject jsonObject = new JSONObject(loginResult);
                    String code1 = jsonObject.getString("code");
                    if ("10000".equals(code1)) {
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);

                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        String resultMessage = jsonObject.getString("message");
                        msg.obj = resultMessage;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = new Message();
                    msg.what = 33;
                    mHandler.sendMessage(msg);
                }

            }
        });

    }


    /**
     * 发布新商品（无详情图）
     */
    private void submitsuju1(String pic, String lbpic) {
        // Same validation and form as submitsuju, except that there is no pics part, startService
        // is not called, and the packing-fee default is applied after validation instead of before
        // it.
        String title = et_title.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String original_price = et_original_price.getText().toString().trim();
        String repertory = et_repertory.getText().toString().trim();
        String canhefei = et_canhefei.getText().toString().trim();
        String xiaochengxu = ed_xiaochengxu.getText().toString().trim();
        int profit = -1;

        /*判断商品标题不为空*/
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort("请填写标题");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }

        /*判断商品分类不为空*/
        if (TextUtils.isEmpty(cid)) {
            ToastUtil.showShort("请选择宝贝分类");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }


        /*判断商品售价不为空*/
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showShort("请填写售价");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }

        /*判断小程序价格不为空*/
        if (miniProgramEnabled.equals("1")) {
            if (TextUtils.isEmpty(xiaochengxu)) {
                ToastUtil.showShort("请填写小程序价格");
                if (pddlong == 1) {
                    progressDrawableAlertDialog.dismiss();
                }
                return;
            }
        }

        /*判断商品类型不为空*/
        if (999 == groupMealType) {
            ToastUtil.showShort("请选择商品类型");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }


        /*判断商品库存不为空*/
        if (TextUtils.isEmpty(repertory)) {
            ToastUtil.showShort("请填写库存");
            if (pddlong == 1) {
                progressDrawableAlertDialog.dismiss();
            }
            return;
        }

        //餐盒费
        if (TextUtils.isEmpty(canhefei)) {
            canhefei = "0";
        }

        if (pddlong != 1) {
            //点击加载动画
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("上传中...");
        }

        title = title.replace("'", "/'");

        //图片已更改
        if ("1".equals(pictureModified)) {
            //点击加载动画
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("上传中...");
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        String url = null;
        // With no pics part, the server receives only the list image and the main images for this
        // product.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", (String) SpUtil.get("token", ""))
                .addFormDataPart("title", title)                              //商品名称
                .addFormDataPart("yijiId", cidy)                       //一级分类id
                .addFormDataPart("erjiId", cid)//二级分类id
                .addFormDataPart("price", price)//现价
                .addFormDataPart("recommend", recommendPayType)//是否推荐
                .addFormDataPart("malatang", malatangPayType)//是否推荐到麻辣烫
                .addFormDataPart("accumulate_shop", accumulate_shop)//是否可以参与积赞赚
                .addFormDataPart("original_price", original_price)//原价
                .addFormDataPart("group_meals", String.valueOf(groupMealType))
                .addFormDataPart("repertory", repertory)
                .addFormDataPart("packing", canhefei)//餐盒费
                .addFormDataPart("mobile", (String) SpUtil.get("user_mobile", ""))//手机号
                .addFormDataPart("is_putaway", is_putaway)
                .addFormDataPart("lbpic", lbpic) //列表图
                .addFormDataPart("pic", pic)   //主图
                .addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersionName(this)))
                .addFormDataPart("city", (String) SpUtil.get("city", ""))//服务区域
                .addFormDataPart("qfyz", (String) SpUtil.get("city", ""))
                .addFormDataPart("uid", (String) SpUtil.get("user_id", ""));

        if (jiageStr != null) {
            builder.addFormDataPart("jiagequjian", jiageStr); // 价格区间
        }

        Log.e("aaa", "---发布商品---" +
                "city:" + (String) SpUtil.get("city", "")
                + "---mobile-" + (String) SpUtil.get("user_mobile", "")
                + "------qfyz----：" + (String) SpUtil.get("city", ""));
        /**
         * 添加小程序价格
         * **/
        if (miniProgramEnabled.equals("1")) {
            builder.addFormDataPart("xcxprice", xiaochengxu);
        }

        //商品规格json串
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        if (guiGes.size() != 0) {
            //当商品规格有值的时候
            for (Specifications specifications : guiGes) {
                JSONObject body = new JSONObject();
                try {
                    body.put("guiGeName", specifications.name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(body);
            }
            try {
                json.put("guiges", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.e("aaa", "========上传商品时 添加的规格json=======" + json);

        try {
            builder.addFormDataPart("specifications", URLEncoder.encode(json.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        MultipartBody body = builder.build();

        url = "http://api.shop.example/marketimportantbusiness/ImportantBusiness/ShangPinController/fabu?&version=" + VersionUtil.getLocalVersionName(this);

        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Log.e("aaa", "---发布商品---" + url);

        // The callback mirrors submitsuju: messages 1, 4 or 33.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 33;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String loginResult = response.body().string();
                    Log.e("aaa", "-----添加返回结果-----" + loginResult);
                    JSONObject jsonObject = new JSONObject(loginResult);
                    String code1 = jsonObject.getString("code");
                    if ("10000".equals(code1)) {
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);

                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        String resultMessage = jsonObject.getString("message");
                        msg.obj = resultMessage;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = new Message();
                    msg.what = 33;
                    mHandler.sendMessage(msg);
                }

            }
        });

    }


    /**
     * 【商品修改】上传修改过的图片，成功后提交修改
     */
    private void submitimg() {
        startService();
        // Edit mode with pictureModified "0". If no slot holds a new local path, the edit is
        // submitted at once with null images; submitcll leaves those parts out.
        if (TextUtils.isEmpty(logoPath) && TextUtils.isEmpty(logoPath1) && TextUtils.isEmpty(logoPath2)
                && TextUtils.isEmpty(logoPath3) && TextUtils.isEmpty(logoPath4) && TextUtils.isEmpty(logoPath5)
                && TextUtils.isEmpty(logoPath6)) {
            submitcll(null, null, null);
        } else {
            //点击加载动画
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("上传中...");

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // Unlike submit(), this form has no mobile field and no specifications part, and the
            // list image is attached only when its slot is non-empty.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("token", (String) SpUtil.get("token", ""))
                    .addFormDataPart("foldername", "supermarket")
                    .addFormDataPart("imgname", "lbpic,pic,pics")
                    .addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersionName(this)))
                    .addFormDataPart("city", (String) SpUtil.get("city", ""))//服务区域
                    .addFormDataPart("qfyz", (String) SpUtil.get("city", ""))
                    .addFormDataPart("uid", (String) SpUtil.get("user_id", ""));

            try {
                /**商品列表图*/
                if (!TextUtils.isEmpty(logoPath)) {
                    File file = new File(logoPath);
                    builder.addFormDataPart("lbpic", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
                }

                //商品主图
                if (!TextUtils.isEmpty(logoPath1)) {
                    File file1 = new File(logoPath1);
                    builder.addFormDataPart("pic0", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                }

                //商品主图
                if (!TextUtils.isEmpty(logoPath2)) {
                    File file1 = new File(logoPath2);
                    builder.addFormDataPart("pic1", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                }
                //商品主图
                if (!TextUtils.isEmpty(logoPath3)) {
                    File file1 = new File(logoPath3);
                    builder.addFormDataPart("pic2", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                }
                //商品详情图
                if (!TextUtils.isEmpty(logoPath4)) {
                    File file1 = new File(logoPath4);
                    builder.addFormDataPart("pics1", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                }
                //商品详情图
                if (!TextUtils.isEmpty(logoPath5)) {
                    File file1 = new File(logoPath5);
                    builder.addFormDataPart("pics2", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                }
                //商品详情图
                if (!TextUtils.isEmpty(logoPath6)) {
                    File file1 = new File(logoPath6);
                    builder.addFormDataPart("pics3", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
                }
            } catch (Exception e) {

            }

            MultipartBody body = builder.build();

            final Request request = new Request.Builder()
                    .url("http://api.shop.example/marketimportantbusiness/ImportantBusiness/ImageUpload/upload?&version=" + VersionUtil.getLocalVersionName(this))
                    .post(body)
                    .build();
            Log.e("aaa", "------------2222222------");
            // Success posts message 6 with resultCode so the new paths can be merged into the
            // existing lists; server errors post 4 and failures post 3.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        String loginResult = response.body().string();
                        Log.e("aaa", "确认编辑修改+" + response);
                        JSONObject jsonObject = new JSONObject(loginResult);
                        String code = jsonObject.getString("code");
                        if ("10000".equals(code)) {
                            Message msg = new Message();
                            msg.obj = jsonObject.getString("resultCode");
                            msg.what = 6;
                            mHandler.sendMessage(msg);
                            stopService();
                        } else {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = jsonObject.getString("message");
                            mHandler.sendMessage(msg);
                            stopService();
                        }
                    } catch (JSONException e) {
                        Message msg = new Message();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }
                    stopService();
                }
            });
        }


    }


    /**
     * 【商品修改】提交修改
     */
    private void submitcll(String pic, String lbpic, String pics) {
        // A dialog is opened only for gallery submissions (pictureModified "1"). The other callers
        // either opened one already in submitimg or submit without one.
        if ("1".equals(pictureModified)) {
            //点击加载动画
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("上传中...");
        }

        // The edit path runs no field validation, so empty inputs are sent as empty strings.
        String title = et_title.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String original_price = et_original_price.getText().toString().trim();
        String repertory = et_repertory.getText().toString().trim();
        int profit = -1;
        String canhefei = et_canhefei.getText().toString().trim();
        String xiaochengxu = ed_xiaochengxu.getText().toString().trim();
        if (TextUtils.isEmpty(canhefei)) {
            canhefei = "0";
        }
        // Same quote rule as publishing: each single quote is prefixed with a slash.
        title = title.replace("'", "/'");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();


        // product_id, taken from the id extra, tells the server which product is being edited.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("product_id", requestID) // 商品ID
                .addFormDataPart("token", (String) SpUtil.get("token", ""))
                .addFormDataPart("title", title)
                .addFormDataPart("packing", canhefei)
                .addFormDataPart("group_meals", String.valueOf(groupMealType));
        if (jiageStr != null) {
            builder.addFormDataPart("jiagequjian", jiageStr);
        }
        Log.e("lk", "group" + groupMealType);
        builder.addFormDataPart("city", (String) SpUtil.get("city", ""))//服务区域
                .addFormDataPart("qfyz", (String) SpUtil.get("qfyx", ""))
                .addFormDataPart("uid", (String) SpUtil.get("user_id", ""));

        // The category ids are sent only when cid is non-empty.
        if (!TextUtils.isEmpty(cid)) {
            builder.addFormDataPart("yijiId", cidy)
                    .addFormDataPart("erjiId", cid);
        }
        builder.addFormDataPart("price", price)//现价

                .addFormDataPart("recommend", recommendPayType) // 是否推荐  (0 不推荐,1推荐)
                .addFormDataPart("malatang", malatangPayType) // 是否推荐到麻辣烫
                .addFormDataPart("accumulate_shop", accumulate_shop) //是否可以参与积赞赚

                .addFormDataPart("original_price", original_price)
                .addFormDataPart("repertory", repertory)
                .addFormDataPart("is_putaway", is_putaway);
        // Each image part is added only when non-empty, so the null arguments from submitimg's
        // early path leave all three out.
        if (!TextUtils.isEmpty(lbpic)) {
            builder.addFormDataPart("lbpic", lbpic); //列表图
        }
        if (!TextUtils.isEmpty(pic)) {
            builder.addFormDataPart("pic", pic);   //主图
        }
        if (!TextUtils.isEmpty(pics)) {
            builder.addFormDataPart("pics", pics);
        }

        builder.addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersionName(this)));

        //商品规格json串
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        if (guiGes.size() != 0) {
            //当商品规格有值的时候
            for (Specifications specifications : guiGes) {
                // Edit specifications also carry each entry's id, for example
                // {"guiges":[{"guiGeName":"S","id":"7"}]}, before URL encoding.
                JSONObject body = new JSONObject();
                try {
                    body.put("guiGeName", specifications.name);
                    body.put("id", specifications.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(body);
            }
            try {
                json.put("guiges", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            builder.addFormDataPart("specifications", URLEncoder.encode(json.toString(), "utf-8"));
            Log.e("lk", "guige" + URLEncoder.encode(json.toString(), "utf-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The mini-program price is sent only when the flag is "1" and the field is non-empty.
        // Unlike publishing, an empty value is not rejected.
        if (!TextUtils.isEmpty(xiaochengxu)) {
            //开启小程序时才提交小程序价格
            if (miniProgramEnabled.equals("1")) {
                builder.addFormDataPart("xcxprice", xiaochengxu);
            }
        }

        MultipartBody body = builder.build();

        String url = null;
        try {
            url = "http://api.shop.example/marketimportantbusiness/ImportantBusiness/ShangPinController/Update?&version="
                    + VersionUtil.getLocalVersionName(this) +
                    "&product_id=" + requestID +
                    "&title=" + title +
                    "&packing=" + canhefei +
                    "&group_meals=" + groupMealType +
                    "&city=" + (String) SpUtil.get("city", "") +
                    "&qfyz=" + (String) SpUtil.get("qfyx", "") +
                    "&uid=" + (String) SpUtil.get("user_id", "") +
                    "&yijiId=" + cidy +
                    "&erjiId=" + cid +
                    "&price=" + price +
                    "&recommend=" + recommendPayType +
                    "&accumulate_shop=" + accumulate_shop +
                    "&original_price=" + original_price +
                    "&repertory=" + repertory +
                    "&is_putaway=" + is_putaway +
                    "&lbpic=" + lbpic +
                    "&pic=" + pic +
                    "&specifications=" + URLEncoder.encode(json.toString(), "utf-8") +
                    "&pics=" + pics +
                    "&malatang=" + malatangPayType;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("lk", "拼接的url===" + url);

        // Posts the multipart body to the Update path, with only the version in the query string.
        final Request request = new Request.Builder()
                .url("http://api.shop.example/marketimportantbusiness/ImportantBusiness/ShangPinController/Update?&version=" + VersionUtil.getLocalVersionName(this))
                .post(body)
                .build();

        Log.e("lk", "拼接的url2===" + request.url());

        Request request1 = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // Outcome: message 2 on success, 4 with the server message, and 3 on network or JSON
        // failure.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("test2", "onFailure: " + e.toString());
                Message msg = new Message();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String loginResult = response.body().string();

                    Log.e("aaa", "=====" + loginResult);

                    JSONObject jsonObject = new JSONObject(loginResult);
                    String code = jsonObject.getString("code");
                    if ("10000".equals(code)) {
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = jsonObject.getString("message");
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                }


            }
        });


    }


    /**
     * 【商品修改】提交修改（无详情图）
     */
    private void submitcll1(String pic, String lbpic) {
        // Same as submitcll, except that there is no pics part and startService is called first.
        startService();
        if ("1".equals(pictureModified)) {
            //点击加载动画
            progressDrawableAlertDialog = new AnimDrawableAlertDialog(this);
            progressDrawableAlertDialog.show();
            progressDrawableAlertDialog.text("上传中...");

        }

        String title = et_title.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        String original_price = et_original_price.getText().toString().trim();
        String repertory = et_repertory.getText().toString().trim();
        int profit = -1;
        String canhefei = et_canhefei.getText().toString().trim();
        String xiaochengxu = ed_xiaochengxu.getText().toString().trim();
        if (TextUtils.isEmpty(canhefei)) {
            canhefei = "0";
        }
        title = title.replace("'", "/'");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();


        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("product_id", requestID) // 商品ID
                .addFormDataPart("token", (String) SpUtil.get("token", ""))
                .addFormDataPart("title", title)
                .addFormDataPart("packing", canhefei)
                .addFormDataPart("group_meals", String.valueOf(groupMealType));
        if (jiageStr != null) {
            builder.addFormDataPart("jiagequjian", jiageStr);
        }
        builder.addFormDataPart("city", (String) SpUtil.get("city", ""))//服务区域
                .addFormDataPart("qfyz", (String) SpUtil.get("qfyx", ""))
                .addFormDataPart("uid", (String) SpUtil.get("user_id", ""));

        if (!TextUtils.isEmpty(cid)) {
            builder.addFormDataPart("yijiId", cidy)
                    .addFormDataPart("erjiId", cid);
        }
        builder.addFormDataPart("price", price)//现价

                .addFormDataPart("recommend", recommendPayType) // 是否推荐  (0 不推荐,1推荐)
                .addFormDataPart("malatang", malatangPayType) // 是否推荐到麻辣烫
                .addFormDataPart("accumulate_shop", accumulate_shop) //是否可以参与积赞赚

                .addFormDataPart("original_price", original_price)
                .addFormDataPart("repertory", repertory)
                .addFormDataPart("is_putaway", is_putaway);
        if (!TextUtils.isEmpty(lbpic)) {
            builder.addFormDataPart("lbpic", lbpic); //列表图
        }
        if (!TextUtils.isEmpty(pic)) {
            builder.addFormDataPart("pic", pic);   //主图
        }

        // The version is added last, after the optional image parts, in the same way as in
        // submitcll.
        builder.addFormDataPart("version", String.valueOf(VersionUtil.getLocalVersionName(this)));

        //商品规格json串
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        // Same specifications JSON as in submitcll, with name and id for each entry, URL-encoded
        // below.
        if (guiGes.size() != 0) {
            //当商品规格有值的时候
            for (Specifications specifications : guiGes) {
                JSONObject body = new JSONObject();
                try {
                    body.put("guiGeName", specifications.name);
                    body.put("id", specifications.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(body);
            }
            try {
                json.put("guiges", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            builder.addFormDataPart("specifications", URLEncoder.encode(json.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(xiaochengxu)) {
            //开启小程序时才提交小程序价格
            if (miniProgramEnabled.equals("1")) {
                builder.addFormDataPart("xcxprice", xiaochengxu);

            }
        }
        MultipartBody body = builder.build();

        String url = null;
        try {
            url = "http://api.shop.example/marketimportantbusiness/ImportantBusiness/ShangPinController/Update?&version="
                    + VersionUtil.getLocalVersionName(this) +
                    "&product_id=" + requestID +
                    "&title=" + title +
                    "&packing=" + canhefei +
                    "&group_meals=" + groupMealType +
                    "&city=" + (String) SpUtil.get("city", "") +
                    "&qfyz=" + (String) SpUtil.get("qfyx", "") +
                    "&uid=" + (String) SpUtil.get("user_id", "") +
                    "&yijiId=" + cidy +
                    "&erjiId=" + cid +
                    "&price=" + price +
                    "&recommend=" + recommendPayType +
                    "&accumulate_shop=" + accumulate_shop +
                    "&original_price=" + original_price +
                    "&repertory=" + repertory +
                    "&is_putaway=" + is_putaway +
                    "&lbpic=" + lbpic +
                    "&pic=" + pic +
                    "&specifications=" + URLEncoder.encode(json.toString(), "utf-8") +
                    "&xcxprice=" + xiaochengxu +
                    "&malatang=" + malatangPayType;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Posted the same way as in submitcll: the multipart body goes to the Update path with
        // only the version in the query string.
        final Request request = new Request.Builder()
                .url("http://api.shop.example/marketimportantbusiness/ImportantBusiness/ShangPinController/Update?&version=" + VersionUtil.getLocalVersionName(this))
                .post(body)
                .build();

        Request request1 = new Request.Builder().url(url).post(body).build();

        Log.e("lk", "拼接" + url);

        Call call = client.newCall(request);
        // Outcome handling is the same as in submitcll: message 2, 4 or 3.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("test2", "onFailure: " + e.toString());
                Message msg = new Message();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String loginResult = response.body().string();

                    Log.e("aaa", "=====" + loginResult);

                    JSONObject jsonObject = new JSONObject(loginResult);
                    String code = jsonObject.getString("code");
                    if ("10000".equals(code)) {
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = jsonObject.getString("message");
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                }


            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService();
    }

    public void startService() {

    }

    public void stopService() {

    }

}
