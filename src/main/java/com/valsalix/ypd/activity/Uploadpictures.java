/*
 * Lets the user fill one list-image slot, three main-image slots and three detail-image slots,
 * then hands the chosen paths back to the caller through setResult. The launching extra pdxg picks
 * the mode: "1" seeds the slots from the piclb, piczt* and piclbs* extras, "0" from the tukupic*
 * and tukuzhupic* extras plus two logoPath overrides, and initlayout shows whatever was seeded.
 * Tapping a slot stores its number in cll and opens a gallery or camera picker through
 * ImageUriUtil. onActivityResult chains the pick into a crop started with request code 6, and
 * setPicToViewer writes the cropped bitmap and path back into the slot that cll names. The seven
 * logoPath fields are the shared state: seeding and cropping both write them, and the completion
 * button validates and returns them.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.GlideZdy;
import com.valsalix.ypd.utils.ImageUriUtil;
import com.valsalix.ypd.utils.MyUrlUtilsImage;
import com.valsalix.ypd.utils.XPermissionUtils;

import java.io.File;

public class Uploadpictures extends Activity implements View.OnClickListener {
    /**
     * List-image slot; its path is kept in logoPath, and cll "1" targets it.
     */
    private ImageView iv_baobeliebiao;
    /**
     * Main-image slots in left-to-right order; their paths are logoPath1 to logoPath3, and cll "2"
     * to "4" target them.
     */
    private ImageView imag1;
    private ImageView imag2;
    private ImageView imag3;
    /**
     * Detail-image slots; their paths are logoPath4 to logoPath6, and cll "5" to "7" target them.
     */
    private ImageView imagtw1;
    private ImageView imagtw2;
    private ImageView imagtw3;
    private RelativeLayout iv_back;
    private TextView textwc;
    /**
     * Paths returned on completion. logoPath is the list image, 1 to 3 are the main images and 4
     * to 6 are the detail images. Each is filled from the seeding extras and replaced by a later
     * crop result for the same slot.
     */
    private String logoPath;
    private String logoPath1;
    private String logoPath2;
    private String logoPath3;
    private String logoPath4;
    private String logoPath5;
    private String logoPath6;
    /**
     * Mode read from the launching intent. "1" and "0" each pick a seeding branch, and only "0"
     * turns on the ordering checks in onClick. Any other value, including null, leaves every slot
     * empty and returns only the paths the user adds.
     */
    private String pdxg;
    /**
     * Raw extras for mode "1". Here the literal strings "undefined" and "null" mean that a slot
     * holds no image.
     */
    private String piclb;
    private String piczt;
    private String piczt1;
    private String piczt2;
    private String piclbs;
    private String piclbs1;
    private String piclbs2;
    /**
     * Raw extras for mode "0": tukuzhu_pic is the list image, tukuzhu_pics* are the details and
     * tuku_pic* are the main images.
     */
    private String tukuzhu_pic;
    private String tukuzhu_pics;
    private String tukuzhu_pics1;
    private String tukuzhu_pics2;
    private String tuku_pic;
    private String tuku_pic1;
    private String tuku_pic2;
    /**
     * Number "1" to "7" of the slot last tapped. It is read only after the crop returns, which is
     * why it is saved in onSaveInstanceState.
     */
    public String cll;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;

    /**
     * Request codes handed to the picker launchers; onActivityResult tells camera and gallery
     * results apart by these values.
     */
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int GALLERY_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending slot number first, because the activity may be recreated while the
        // picker or crop activity is in front.
        if (savedInstanceState != null) {
            cll = savedInstanceState.getString("cll");
        }
        setContentView(R.layout.uploadpictures);//设置连接的布局
        try {
            // If the intent carries no extras, getExtras() returns null and the catch below
            // swallows the exception, so pdxg stays null and nothing is seeded.
            pdxg = getIntent().getExtras().getString("pdxg");
            if ("1".equals(pdxg)) {
                piczt = getIntent().getExtras().getString("piczt");
                piczt1 = getIntent().getExtras().getString("piczt1");
                piczt2 = getIntent().getExtras().getString("piczt2");
                piclb = getIntent().getExtras().getString("piclb");
                piclbs = getIntent().getExtras().getString("piclbs");
                piclbs1 = getIntent().getExtras().getString("piclbs1");
                piclbs2 = getIntent().getExtras().getString("piclbs2");
                // In mode "1" the result paths start as the incoming values, so the caller gets
                // them back unchanged unless a slot is re-picked.
                logoPath = getIntent().getExtras().getString("piclb");
                logoPath1 = getIntent().getExtras().getString("piczt");
                logoPath2 = getIntent().getExtras().getString("piczt1");
                logoPath3 = getIntent().getExtras().getString("piczt2");
                logoPath4 = getIntent().getExtras().getString("piclbs");
                logoPath5 = getIntent().getExtras().getString("piclbs1");
                logoPath6 = getIntent().getExtras().getString("piclbs2");
            }
            if ("0".equals(pdxg)) {
                tuku_pic = getIntent().getExtras().getString("tukupic");
                tuku_pic1 = getIntent().getExtras().getString("tukupic1");
                tuku_pic2 = getIntent().getExtras().getString("tukupic2");
                tukuzhu_pic = getIntent().getExtras().getString("tukuzhupic");
                tukuzhu_pics = getIntent().getExtras().getString("tukuzhupics");
                tukuzhu_pics1 = getIntent().getExtras().getString("tukuzhupics1");
                tukuzhu_pics2 = getIntent().getExtras().getString("tukuzhupics2");
                // These locals shadow the logoPath field. They only replace tukuzhu_pic and
                // tuku_pic and never set the returned paths directly.
                String logoPath = getIntent().getExtras().getString("logoPath");
                String logoPaths = getIntent().getExtras().getString("logoPaths");
                // A non-empty override wins. For example, logoPath "/a.jpg" replaces whatever came
                // in as tukuzhupic. If either extra is missing, isEmpty throws and the catch skips
                // both overrides, while the tuku fields read above stay set.
                if (!logoPath.isEmpty()) {
                    tukuzhu_pic = logoPath;
                }
                if (!logoPaths.isEmpty()) {
                    tuku_pic = logoPaths;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ensures an app-specific external folder exists; its creation result is not checked, and
        // a failure is only logged.
        String bzbp = getExternalFilesDir("") + "/Bz/Pzcj/";
        File bz = new File(bzbp);

        try {
            if (!bz.exists()) {
                bz.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after setContentView, so the views can be found, and after the extras are read,
        // because it displays and copies the seeded values.
        initlayout();
    }

    private void initlayout() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        textwc = findViewById(R.id.textwc);
        iv_baobeliebiao = findViewById(R.id.iv_baobeliebiao);
        imag1 = findViewById(R.id.imag1);
        imag2 = findViewById(R.id.imag2);
        imag3 = findViewById(R.id.imag3);
        imagtw1 = findViewById(R.id.imagtw1);
        imagtw2 = findViewById(R.id.imagtw2);
        imagtw3 = findViewById(R.id.imagtw3);
        // Mode "1": the list image always loads through Glide with the full URL, and the launcher
        // icon shows if loading fails.
        if ("1".equals(pdxg)) {
            Glide.with(Uploadpictures.this).load(MyUrlUtilsImage.getFullURL(piclb)).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_baobeliebiao);
            try {
                // The three checks accept only a filled prefix of the slots: first only, first
                // two, or all three. Any other pattern shows nothing. For example, piczt "a",
                // piczt1 "b" and piczt2 "undefined" match only the second check and fill imag1 and
                // imag2. A null extra throws here, and the catch below skips the rest of the main
                // images.
                if (!piczt.equals("undefined") && piczt1.equals("undefined") && piczt2.equals("undefined")) {
                    // A first path of "null" suppresses the whole group even when later slots hold
                    // values.
                    if (!piczt.equals("null")) {
                        GlideZdy.loadImage(this, imag1, piczt);
                        Log.e("qqqqqqq", "shangchuans111: "+piczt );
                    }

                }
                if (!piczt1.equals("undefined") && !piczt.equals("undefined") && piczt2.equals("undefined")) {
                    if (!piczt.equals("null")) {
                        GlideZdy.loadImage(this, imag1, piczt);
                        GlideZdy.loadImage(this, imag2, piczt1);
                    }
                }
                if (!piczt.equals("undefined") && !piczt1.equals("undefined") && !piczt2.equals("undefined")) {
                    if (!piczt.equals("null")) {
                        GlideZdy.loadImage(this, imag1, piczt);
                        GlideZdy.loadImage(this, imag2, piczt1);
                        GlideZdy.loadImage(this, imag3, piczt2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Detail handling starts only if the first detail path is real. The logoPath4 to
            // logoPath6 assignments repeat values already copied in onCreate, but each one still
            // goes through the placeholder filter.
            if (piclbs != null && !piclbs.equals("") && !piclbs.equals("undefined")) {
                if (!piclbs.equals("null")) {
                    logoPath4 = piclbs;

                    if (piclbs1 != null && !piclbs1.equals("") && !piclbs1.equals("undefined")) {
                        if (!piclbs1.equals("null")) {
                            logoPath5 = piclbs1;
                        }

                    }

                    if (piclbs2 != null && !piclbs2.equals("") && !piclbs2.equals("undefined")) {
                        if (!piclbs2.equals("null")) {
                            logoPath6 = piclbs2;
                        }

                    }

                    try {
                        // The same prefix rule as for the main images. Because this sits inside
                        // the outer guard, piclbs itself is known to be non-null, but a null
                        // piclbs1 or piclbs2 throws and is caught below.
                        if (!piclbs.equals("undefined") && piclbs1.equals("undefined") && piclbs2.equals("undefined")) {
                            if (!piclbs.equals("null")) {
                                GlideZdy.loadImage(this, imagtw1, piclbs);
                            }
                        }
                        if (!piclbs.equals("undefined") && !piclbs1.equals("undefined") && piclbs2.equals("undefined")) {
                            if (!piclbs.equals("null")) {
                                GlideZdy.loadImage(this, imagtw1, piclbs);
                                GlideZdy.loadImage(this, imagtw2, piclbs1);
                            }
                        }
                        if (!piclbs.equals("undefined") && !piclbs1.equals("undefined") && !piclbs2.equals("undefined")) {
                            if (!piclbs.equals("null")) {
                                GlideZdy.loadImage(this, imagtw1, piclbs);
                                GlideZdy.loadImage(this, imagtw2, piclbs1);
                                GlideZdy.loadImage(this, imagtw3, piclbs2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Mode "0": extras become result paths only after they pass the empty, "undefined" and
        // "null" filters, so placeholder strings never reach the returned intent.
        if ("0".equals(pdxg)) {
            // Main and list images are copied and shown only when both tuku_pic and tukuzhu_pic
            // are non-empty. Otherwise logoPath stays unset, and onClick asks for a list image.
            if (tuku_pic != null && !tuku_pic.equals("")) {

                if (tukuzhu_pic != null && !tukuzhu_pic.equals("")) {
                    logoPath = tukuzhu_pic;
                    if (tukuzhu_pics != null && !tukuzhu_pics.equals("")) {
                        if (!tukuzhu_pics.equals("undefined")) {
                            if (!tukuzhu_pics.equals("null")) {
                                logoPath4 = tukuzhu_pics;
                            }
                        }
                    }
                    if (tukuzhu_pics1 != null && !tukuzhu_pics1.equals("")) {
                        if (!tukuzhu_pics1.equals("undefined")) {
                            if (!tukuzhu_pics1.equals("null")) {
                                logoPath5 = tukuzhu_pics1;
                            }
                        }
                    }
                    if (tukuzhu_pics2 != null && !tukuzhu_pics2.equals("")) {
                        if (!tukuzhu_pics2.equals("undefined")) {
                            if (!tukuzhu_pics2.equals("null")) {
                                logoPath6 = tukuzhu_pics2;
                            }
                        }
                    }
                    if (tuku_pic != null && !tuku_pic.equals("")) {
                        if (!tuku_pic.equals("undefined")) {
                            if (!tuku_pic.equals("null")) {
                                logoPath1 = tuku_pic;
                            }
                        }
                    }
                    if (tuku_pic1 != null && !tuku_pic1.equals("")) {
                        if (!tuku_pic1.equals("undefined")) {
                            if (!tuku_pic1.equals("null")) {
                                logoPath2 = tuku_pic1;
                            }
                        }
                    }

                    if (tuku_pic2 != null && !tuku_pic2.equals("")) {
                        if (!tuku_pic2.equals("undefined")) {
                            if (!tuku_pic2.equals("null")) {
                                logoPath3 = tuku_pic2;
                            }
                        }
                    }
                    // The path text decides the loader. A path containing "storage" is decoded
                    // from disk, one containing "file" goes through Glide with the full URL, and
                    // any other path leaves the list view unchanged.
                    if (tukuzhu_pic.contains("storage")) {
                        Bitmap bm = getDiskBitmap(tukuzhu_pic);
                        iv_baobeliebiao.setImageBitmap(bm);
                    } else if (tukuzhu_pic.contains("file")) {
                        Glide.with(Uploadpictures.this).load(MyUrlUtilsImage.getFullURL(tukuzhu_pic)).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_baobeliebiao);
                    }
                    // Turns a missing second or third main path into "undefined", so the prefix
                    // checks below compare strings instead of throwing.
                    if (tuku_pic1 == null) {
                        tuku_pic1 = "undefined";
                    }
                    if (tuku_pic2 == null) {
                        tuku_pic2 = "undefined";
                    }
                    // Only tuku_pic decides between local and network loading for all three main
                    // slots. For example, tuku_pic "/storage/x.jpg" decodes tuku_pic1 and
                    // tuku_pic2 from disk as well.
                    if (tuku_pic.contains("storage")) {//本地图片

                        if (!tuku_pic.equals("undefined") && tuku_pic1.equals("undefined") && tuku_pic2.equals("undefined")) {
                            if (!tuku_pic.equals("null")) {
                                Bitmap bm = getDiskBitmap(tuku_pic);
                                imag1.setImageBitmap(bm);
                            }
                        }
                        if (!tuku_pic.equals("undefined") && !tuku_pic1.equals("undefined") && tuku_pic2.equals("undefined")) {
                            if (!tuku_pic.equals("null")) {
                                Bitmap bm = getDiskBitmap(tuku_pic);
                                imag1.setImageBitmap(bm);
                                Bitmap bm1 = getDiskBitmap(tuku_pic1);
                                imag2.setImageBitmap(bm1);
                            }
                        }
                        if (!tuku_pic.equals("undefined") && !tuku_pic1.equals("undefined") && !tuku_pic2.equals("undefined")) {
                            if (!tuku_pic.equals("null")) {
                                Bitmap bm = getDiskBitmap(tuku_pic);
                                imag1.setImageBitmap(bm);
                                Bitmap bm1 = getDiskBitmap(tuku_pic1);
                                imag2.setImageBitmap(bm1);
                                Bitmap bm2 = getDiskBitmap(tuku_pic2);
                                imag3.setImageBitmap(bm2);
                            }
                        }

                    } else {//网络图片
                        if (!tuku_pic.equals("undefined") && tuku_pic1.equals("undefined") && tuku_pic2.equals("undefined")) {
                            if (!tuku_pic.equals("null")) {
                                GlideZdy.loadImage(this, imag1, tuku_pic);
                            }
                        }
                        if (!tuku_pic.equals("undefined") && !tuku_pic1.equals("undefined") && tuku_pic2.equals("undefined")) {
                            if (!tuku_pic.equals("null")) {
                                GlideZdy.loadImage(this, imag1, tuku_pic);
                                GlideZdy.loadImage(this, imag2, tuku_pic1);
                            }
                        }
                        if (!tuku_pic.equals("undefined") && !tuku_pic1.equals("undefined") && !tuku_pic2.equals("undefined")) {
                            if (!tuku_pic.equals("null")) {
                                GlideZdy.loadImage(this, imag1, tuku_pic);
                                GlideZdy.loadImage(this, imag2, tuku_pic1);
                                GlideZdy.loadImage(this, imag3, tuku_pic2);
                            }
                        }
                    }

                }
            }

            // Runs apart from the block above and depends only on tukuzhu_pics. It only displays
            // the detail images; the detail result paths are set solely inside the earlier block.
            if (tukuzhu_pics != null && !tukuzhu_pics.equals("") && !tukuzhu_pics.equals("undefined")) {
                // Normalizes missing later detail paths to "undefined" for the same reason as the
                // main images.
                if (tukuzhu_pics1 == null) {
                    tukuzhu_pics1 = "undefined";
                }
                if (tukuzhu_pics2 == null) {
                    tukuzhu_pics2 = "undefined";
                }
                // As with the main images, the first detail path alone picks disk decoding or
                // Glide for all three detail slots.
                if (tukuzhu_pics.contains("storage")) {
                    if (!tukuzhu_pics.equals("undefined") && tukuzhu_pics1.equals("undefined") && tukuzhu_pics2.equals("undefined")) {
                        if (!tukuzhu_pics.equals("null")) {
                            Bitmap bm = getDiskBitmap(tukuzhu_pics);
                            imagtw1.setImageBitmap(bm);
                        }
                    }
                    if (!tukuzhu_pics.equals("undefined") && !tukuzhu_pics1.equals("undefined") && tukuzhu_pics2.equals("undefined")) {
                        if (!tukuzhu_pics.equals("null")) {
                            Bitmap bm = getDiskBitmap(tukuzhu_pics);
                            imagtw1.setImageBitmap(bm);
                            Bitmap bm1 = getDiskBitmap(tukuzhu_pics1);
                            imagtw2.setImageBitmap(bm1);
                        }
                    }
                    if (!tukuzhu_pics.equals("undefined") && !tukuzhu_pics1.equals("undefined") && !tukuzhu_pics2.equals("undefined")) {
                        if (!tukuzhu_pics.equals("null")) {
                            Bitmap bm = getDiskBitmap(tukuzhu_pics);
                            imagtw1.setImageBitmap(bm);
                            Bitmap bm1 = getDiskBitmap(tukuzhu_pics1);
                            imagtw2.setImageBitmap(bm1);
                            Bitmap bm2 = getDiskBitmap(tukuzhu_pics2);
                            imagtw3.setImageBitmap(bm2);
                        }
                    }


                } else {//网络图片
                    if (!tukuzhu_pics.equals("undefined") && tukuzhu_pics1.equals("undefined") && tukuzhu_pics2.equals("undefined")) {
                        if (!tukuzhu_pics.equals("null")) {
                            GlideZdy.loadImage(this, imagtw1, tukuzhu_pics);
                        }
                    }
                    if (!tukuzhu_pics.equals("undefined") && !tukuzhu_pics1.equals("undefined") && tukuzhu_pics2.equals("undefined")) {
                        if (!tukuzhu_pics.equals("null")) {
                            GlideZdy.loadImage(this, imagtw1, tukuzhu_pics);
                            GlideZdy.loadImage(this, imagtw2, tukuzhu_pics1);
                        }
                    }
                    if (!tukuzhu_pics.equals("undefined") && !tukuzhu_pics1.equals("undefined") && !tukuzhu_pics2.equals("undefined")) {
                        if (!tukuzhu_pics.equals("null")) {
                            GlideZdy.loadImage(this, imagtw1, tukuzhu_pics);
                            GlideZdy.loadImage(this, imagtw2, tukuzhu_pics1);
                            GlideZdy.loadImage(this, imagtw3, tukuzhu_pics2);
                        }
                    }
                }
            }
        }

        // Listeners are registered in every mode, so any slot can be re-picked even when nothing
        // was seeded.
        iv_baobeliebiao.setOnClickListener(this);
        imag1.setOnClickListener(this);
        imag2.setOnClickListener(this);
        imag3.setOnClickListener(this);
        imagtw1.setOnClickListener(this);
        imagtw2.setOnClickListener(this);
        imagtw3.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        textwc.setOnClickListener(this);
    }

    /**
     * Returns null when the file does not exist, when BitmapFactory cannot decode it, or when an
     * exception is swallowed. Callers pass that null straight to setImageBitmap, which leaves the
     * view without an image.
     */
    private Bitmap getDiskBitmap(String url) {//加载图片，从本地路径加载图片
        Bitmap bitmap = null;
        try {
            File file = new File(url);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(url);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Back closes without a result, the completion text validates and returns paths, and each
     * image slot records its number and opens the picker.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.textwc:
                // Only mode "0" validates. The checks run in order and the first one that fails
                // shows a toast and keeps the screen open.
                if ("0".equals(pdxg)) {
                    if (TextUtils.isEmpty(logoPath)) {

                        Toast.makeText(Uploadpictures.this, "请添加宝贝列表图", Toast.LENGTH_LONG).show();
                        return;

                    }
                    // At least one main image is required.
                    if (TextUtils.isEmpty(logoPath1) && TextUtils.isEmpty(logoPath2) && TextUtils.isEmpty(logoPath3)) {

                        Toast.makeText(Uploadpictures.this, "请添加宝贝主图", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // This check and the two below, together with the one above, allow only the
                    // main-image fills 1, 1+2 and 1+2+3. For example, logoPath1 "a", logoPath2
                    // empty and logoPath3 "c" is rejected by the last of them.
                    if (TextUtils.isEmpty(logoPath1) && !TextUtils.isEmpty(logoPath2) && !TextUtils.isEmpty(logoPath3)) {
                        Toast.makeText(Uploadpictures.this, "请按照顺序添加宝贝主图", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(logoPath1) && TextUtils.isEmpty(logoPath2) && !TextUtils.isEmpty(logoPath3)) {
                        Toast.makeText(Uploadpictures.this, "请按照顺序添加宝贝主图", Toast.LENGTH_LONG).show();
                        return;

                    }
                    if (TextUtils.isEmpty(logoPath1) && !TextUtils.isEmpty(logoPath2) && TextUtils.isEmpty(logoPath3)) {
                        Toast.makeText(Uploadpictures.this, "请按照顺序添加宝贝主图", Toast.LENGTH_LONG).show();
                        return;

                    }
                    if (!TextUtils.isEmpty(logoPath1) && TextUtils.isEmpty(logoPath2) && !TextUtils.isEmpty(logoPath3)) {
                        Toast.makeText(Uploadpictures.this, "请按照顺序添加宝贝主图", Toast.LENGTH_LONG).show();
                        return;

                    }
                    // Detail images follow the same no-gap rule. Unlike the main images, they may
                    // all be empty, because no check requires a first detail image.
                    if (TextUtils.isEmpty(logoPath4) && !TextUtils.isEmpty(logoPath5) && !TextUtils.isEmpty(logoPath6)) {
                        Toast.makeText(Uploadpictures.this, "请按照顺序添加宝贝图文详情", Toast.LENGTH_LONG).show();
                        return;

                    }
                    if (TextUtils.isEmpty(logoPath4) && TextUtils.isEmpty(logoPath5) && !TextUtils.isEmpty(logoPath6)) {
                        Toast.makeText(Uploadpictures.this, "请按照顺序添加宝贝主图", Toast.LENGTH_LONG).show();
                        return;

                    }
                    if (TextUtils.isEmpty(logoPath4) && !TextUtils.isEmpty(logoPath5) && TextUtils.isEmpty(logoPath6)) {
                        Toast.makeText(Uploadpictures.this, "请按照顺序添加宝贝主图", Toast.LENGTH_LONG).show();
                        return;

                    }
                    if (!TextUtils.isEmpty(logoPath4) && TextUtils.isEmpty(logoPath5) && !TextUtils.isEmpty(logoPath6)) {
                        Toast.makeText(Uploadpictures.this, "请按照顺序添加宝贝主图", Toast.LENGTH_LONG).show();
                        return;
                    }


                    // All seven keys are always put in mode "0", so empty detail slots arrive as
                    // null extras.
                    Intent intent = new Intent();
                    Log.e("lk", "logoPath+++++++" + logoPath);
                    intent.putExtra("logoPath", logoPath);
                    intent.putExtra("logoPath1", logoPath1);

                    intent.putExtra("logoPath2", logoPath2);

                    intent.putExtra("logoPath3", logoPath3);

                    intent.putExtra("logoPath4", logoPath4);
                    intent.putExtra("logoPath5", logoPath5);
                    intent.putExtra("logoPath6", logoPath6);

                    // RESULT_OK must be set before finish() for the caller's onActivityResult to
                    // receive these paths.
                    setResult(Activity.RESULT_OK, intent);
                    finish();


                } else {
                    // Outside mode "0" there is no validation, and only non-empty paths are added.
                    // The caller therefore sees a missing key for each empty slot.
                    Intent intent = new Intent();

                    if (!TextUtils.isEmpty(logoPath)) {
                        intent.putExtra("logoPath", logoPath);

                    }
                    if (!TextUtils.isEmpty(logoPath1)) {
                        intent.putExtra("logoPath1", logoPath1);

                    }
                    if (!TextUtils.isEmpty(logoPath2)) {
                        intent.putExtra("logoPath2", logoPath2);

                    }
                    if (!TextUtils.isEmpty(logoPath3)) {
                        intent.putExtra("logoPath3", logoPath3);

                    }
                    if (!TextUtils.isEmpty(logoPath4)) {
                        intent.putExtra("logoPath4", logoPath4);

                    }
                    if (!TextUtils.isEmpty(logoPath5)) {
                        intent.putExtra("logoPath5", logoPath5);

                    }
                    if (!TextUtils.isEmpty(logoPath6)) {
                        intent.putExtra("logoPath6", logoPath6);

                    }

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.iv_baobeliebiao:
                // cll must be set before the picker launches, because the crop result is routed to
                // a slot only through this value. The two lambdas let ImageUriUtil start either
                // the gallery or the camera flow with the matching request code.
                cll = "1";
                ImageUriUtil.openOrCreatePhoto(this, (Intent intent) -> startActivityForResult(intent, GALLERY_REQUEST_CODE), (Intent intent) -> startActivityForResult(intent, CAMERA_REQUEST_CODE));
                break;

            case R.id.imag1:
                cll = "2";
                ImageUriUtil.openOrCreatePhoto(this, (Intent intent) -> startActivityForResult(intent, GALLERY_REQUEST_CODE), (Intent intent) -> startActivityForResult(intent, CAMERA_REQUEST_CODE));
                break;

            case R.id.imag2:
                cll = "3";
                ImageUriUtil.openOrCreatePhoto(this, (Intent intent) -> startActivityForResult(intent, GALLERY_REQUEST_CODE), (Intent intent) -> startActivityForResult(intent, CAMERA_REQUEST_CODE));
                break;

            case R.id.imag3:
                cll = "4";
                ImageUriUtil.openOrCreatePhoto(this, (Intent intent) -> startActivityForResult(intent, GALLERY_REQUEST_CODE), (Intent intent) -> startActivityForResult(intent, CAMERA_REQUEST_CODE));
                break;

            case R.id.imagtw1:
                cll = "5";
                ImageUriUtil.openOrCreatePhoto(this, (Intent intent) -> startActivityForResult(intent, GALLERY_REQUEST_CODE), (Intent intent) -> startActivityForResult(intent, CAMERA_REQUEST_CODE));
                break;
            case R.id.imagtw2:
                cll = "6";
                ImageUriUtil.openOrCreatePhoto(this, (Intent intent) -> startActivityForResult(intent, GALLERY_REQUEST_CODE), (Intent intent) -> startActivityForResult(intent, CAMERA_REQUEST_CODE));
                break;
            case R.id.imagtw3:
                cll = "7";
                ImageUriUtil.openOrCreatePhoto(this, (Intent intent) -> startActivityForResult(intent, GALLERY_REQUEST_CODE), (Intent intent) -> startActivityForResult(intent, CAMERA_REQUEST_CODE));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 is RESULT_CANCELED, so cancelling the picker or the crop ends the
        // chain and leaves every slot unchanged.
        if (resultCode == 0)
            return;
        switch (requestCode) {
            // The camera branch passes no Uri, while the gallery branch hands on data.getData().
            // Both start the crop step with request code 6.
            case CAMERA_REQUEST_CODE:
                // 调用相机后返回
                ImageUriUtil.miuiStartPhotoZoom(Uploadpictures.this, (Intent intent) -> startActivityForResult(intent, 6));
                break;

            case GALLERY_REQUEST_CODE:
                ImageUriUtil.miuiStartPhotoZoom(Uploadpictures.this, data.getData(), (Intent intent) -> {
                    startActivityForResult(intent, 6);
                });
                break;

            // The crop has finished, so its output is attached to the slot that cll recorded.
            case 6:
                // 调用裁切后返回
                setPicToViewer();
                break;
        }
    }

    /**
     * Each slot passes its own file name to ImageUriUtil. The callback then sets that slot's view
     * and its result path together, so the displayed image and the returned path stay in step. A
     * cll value outside "1" to "7" does nothing.
     */
    private void setPicToViewer() {
        // cll is set in onClick and kept across recreation through the saved state, so the crop
        // result maps to the slot that was tapped.
        switch (cll) {
            case "1":
                ImageUriUtil.setPicToViewer(this, "CJlbt.jpg", (Bitmap photo, String mLogoPath) -> {
                    iv_baobeliebiao.setImageBitmap(photo);
                    logoPath = mLogoPath;
                });
                break;
            case "2":
                ImageUriUtil.setPicToViewer(this, "CJTPOne.jpg", (Bitmap photo, String mLogoPath) -> {
                    imag1.setImageBitmap(photo);
                    logoPath1 = mLogoPath;
                });
                break;
            case "3":
                ImageUriUtil.setPicToViewer(this, "CJTPTwo.jpg", (Bitmap photo, String mLogoPath) -> {
                    imag2.setImageBitmap(photo);
                    logoPath2 = mLogoPath;
                });
                break;
            case "4":
                ImageUriUtil.setPicToViewer(this, "CJTPTherr.jpg", (Bitmap photo, String mLogoPath) -> {
                    imag3.setImageBitmap(photo);
                    logoPath3 = mLogoPath;
                });
                break;
            case "5":
                ImageUriUtil.setPicToViewer(this, "CJXQOne.jpg", (Bitmap photo, String mLogoPath) -> {
                    imagtw1.setImageBitmap(photo);
                    logoPath4 = mLogoPath;
                });
                break;
            case "6":
                ImageUriUtil.setPicToViewer(this, "CJXQTwo.jpg", (Bitmap photo, String mLogoPath) -> {
                    imagtw2.setImageBitmap(photo);
                    logoPath5 = mLogoPath;
                });
                break;
            case "7":
                ImageUriUtil.setPicToViewer(this, "CJXQTherr.jpg", (Bitmap photo, String mLogoPath) -> {
                    imagtw3.setImageBitmap(photo);
                    logoPath6 = mLogoPath;
                });
                break;
            default:
                break;
        }
    }

    /**
     * Saves only cll, the one value needed to route a crop result after the activity is recreated.
     * The logoPath fields are not saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cll", cll);
    }

    /**
     * Forwards permission results to XPermissionUtils before calling super, so the permission
     * requests made through that helper can receive their results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
