/*
 * Runs one connect-the-dots screen. The activity loads settings from the KidsGameStats
 * preferences, scales an 800x480 reference layout to the real display, and hosts DrawingPanel.
 * DrawingPanel loads a picture's dot list, draws the numbered dots and the traced red line, and
 * moves forward each time a finger reaches the next dot. When the last dot is reached the line
 * closes, the hidden picture fades in and the buttons fade back. The arrow handlers pick another
 * picture, save the choice and reload the panel; for non-premium users a preference counter,
 * lowered on each win and reset when an ad is due, decides when an interstitial appears.
 */
package com.prireza.android.kidslite.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prireza.android.kidslite.R;
import com.prireza.android.kidslite.constants.Constants;
import com.prireza.android.kidslite.utils.Analytics;
import com.prireza.android.kidslite.utils.Sounds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The inner DrawingPanel reads this activity's fields directly: scale factors, margins, numType,
 * skin choices, mainlayout, hintIv and the three buttons. onCreate must therefore assign all of
 * them before it constructs the panel, because the panel's field initializers and constructor use
 * them at once.
 */
public class KidsGame extends Activity {

    private static final String TAG ="KidsGame";
    
    /**
     * These buttons start fading out when the first dot is connected and fade back in after the
     * win animation; buttonsFadeIn drives both directions.
     */
    private Button leftButton;
    private Button rightButton;
    private Button homeButton;
    /**
     * Root RelativeLayout of R.layout.game. It holds hintIv, the picture view iv and the panel,
     * and loadImg swaps its background to match the category of the current picture.
     */
    private RelativeLayout mainlayout;
    /**
     * Panel created in onCreate; onleft, onright and the lifecycle methods reach into its timer,
     * hint task and progress fields through this reference.
     */
    DrawingPanel dp;
    /**
     * Scaled margins: marginX pads the panel on both sides, and marginY pushes the picture and the
     * dots down from the top. The Org fields hold the values for the 800x480 reference. On a
     * 1280x800 display marginX becomes (int)(100*1.6)=160 and marginY becomes
     * (int)(20*800/480)=33.
     */
    int marginX;
    int marginXOrg;
    int marginY;
    int marginYOrg;
    /**
     * numType picks which of the three 26-bitmap label sets the panel constructor loads, and which
     * sound set playNumSound uses. It is read once from preferences and never changed here.
     */
    private int numType;
    
    /**
     * Both the preferences and their single editor are created in getGameStat and reused by every
     * reader and writer in this class. Each write batch ends with commit().
     */
    SharedPreferences gameStats;
    SharedPreferences.Editor prefEditor;
    
    private int skinType; // category: 0 animals, 1 vehicles, 2 music, 3 fruits, 4 sports, 5 food
    /**
     * When true, the pictures come from one interleaved sequence across all six categories,
     * tracked by skinTypeMain and skinChoiseMain. When false, only the skinType category is used,
     * with its own saved position in skinChoise.
     */
    private boolean isMix;
    private int skinPoints;
    /**
     * One saved picture index per category; slots 0 to 5 match the skinType values and the
     * preference keys skinChoise0 to skinChoise5.
     */
    private int[] skinChoise;
    /**
     * Hint mode: 1 marks the next dot right away after every step, 0 marks it after 4000 ms
     * without progress (through checkHint), and any other value never turns a hint on.
     */
    private int helpType;
    
    /**
     * Position in the mixed sequence (category, index). It is used only when isMix is true and is
     * saved on every arrow press.
     */
    private int skinTypeMain;
    private int skinChoiseMain;
    
    /**
     * The picture actually on screen, set at the start of loadGame. onleft and onright log these
     * to analytics before reloading, so the event names the picture being left.
     */
    private int skinTypeGame;
    private int skinChoiseGame;
    
    /**
     * Multipliers that turn 800x480 reference coordinates into screen pixels. onCreate shrinks
     * both by the same factor so the picture still fits under the top margin.
     */
    private float resizeParamW;
    private float resizeParamH;
    private float screenWidth;
    private float screenHeight;
    
    /**
     * Overlay that flies the next dot's label into place as a hint. It stays hidden between
     * animations.
     */
    public ImageView hintIv;
    
    /**
     * Request flag for the hint animation. It is set by the helpType 1 branch or by the hint timer
     * task, read by onDraw (which then calls playHintAnimation) and cleared in
     * AnimHintNotifier.onAnimationStart. The timer task writes it from the Timer's background
     * thread.
     */
    private boolean isPlayAnimHint = false;
    
    /**
     * mIsPremium is computed once in getBillingStat from two stored integers. It turns off both
     * the interstitial and the win counter.
     */
    private boolean mIsPremium = false;
    private int premiumKey;
    private int premiumLock;
    
    /**
     * Created only for non-premium users, so it stays null otherwise; displayInterstitial touches
     * it only under the same non-premium check.
     */
    private InterstitialAd interstitial;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags are set before setContentView because requestWindowFeature must be
        // called before content is added. The screen is locked to landscape so the 800x480
        // reference always maps onto the wider side.
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        // Runs first because numType, the skin fields and the preference editor are all read while
        // the DrawingPanel is being built a few lines below.
        getGameStat();
        
        // Reference margins in 800x480 units, scaled to the real display just below.
        marginYOrg = 20;
        marginXOrg = 100;
        
        // Raw display size in pixels. It is read once, so every scale factor and margin below
        // stays fixed for the life of the activity.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        // Per-axis scale from the reference size. On 800x480 both are 1.0; on 1280x800 they are
        // 1.6 and about 1.667.
        resizeParamW = screenWidth/800;
        resizeParamH = screenHeight/480; 
        // The margins use the unshrunk per-axis scale, so marginY grows with height and marginX
        // with width.
        marginY = (int)(marginYOrg*(screenHeight/480)); 
        marginX = (int)(marginXOrg*(screenWidth/800));
        
        //Resize by attach margin to source and form new
        float hResizefactor = (screenHeight-marginY)/screenHeight;
        // Both factors shrink by the share of height left below the top margin, which keeps the
        // picture's proportions. On 800x480, hResizefactor is 460/480, about 0.958, so both scales
        // become about 0.958 and a reference y of 240 maps to 230 before marginY is added.
        resizeParamH = resizeParamH*hResizefactor;
        resizeParamW = resizeParamW*hResizefactor;
        
        // hintIv is added first, so the views added later (iv and the panel) draw over it until
        // playHintAnimation brings it to the front.
        setContentView(R.layout.game);
        mainlayout = (RelativeLayout)findViewById(R.id.gameLayout);
        leftButton = (Button)findViewById(R.id.leftClick);
        rightButton = (Button)findViewById(R.id.rightClick);
        homeButton = (Button)findViewById(R.id.homeClick);
        hintIv = new ImageView(this);
        mainlayout.addView(hintIv);
        // The panel must be created after the scale fields are final, because FIND_TOLERANCE,
        // strokeSize and the other sizes are computed from resizeParamW in its field initializers.
        // Its constructor also adds iv to mainlayout before the panel itself is added, so the
        // panel draws on top of the picture.
        dp = new DrawingPanel(this);
        // The panel fills the layout minus marginX on each side, so its width is screenWidth -
        // 2*marginX (600 on an 800-wide display). Dot x values are relative to the panel, which is
        // why playHintAnimation adds marginX back when it positions the overlay in mainlayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params.setMargins(marginX, 0, marginX, 0);
        mainlayout.addView(dp, params);
        
        // Runs after the panel is built. Nothing during construction reads mIsPremium; its first
        // use is in loadInterstitial just below.
        getBillingStat();
        loadInterstitial();
    } 
    
    /**
     * The user counts as premium only when the stored premiumKey equals the stored premiumLock.
     * The two defaults differ, so with neither key saved the result is false.
     */
    private void getBillingStat(){
    	premiumLock = gameStats.getInt("premiumLock", 851357459);
		premiumKey = gameStats.getInt("premiumKey", 851357558);
		mIsPremium = (premiumKey == premiumLock ? true : false);
    }
    
    /**
     * Builds a fresh InterstitialAd and starts loading it, only for non-premium users.
     * displayInterstitial calls this again right after showing an ad, so the next one is already
     * loading.
     */
    public void loadInterstitial(){
    	if (!mIsPremium){
	    	interstitial = new InterstitialAd(KidsGame.this);
	        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	        AdRequest adRequest = new AdRequest.Builder()
	                .build();
			interstitial.loadAd(adRequest);
    	}
    }
    
    /**
     * Called when the completion counter has run out. The counter is reset to LAUNCHES_UNTIL_ADS
     * before the ad is shown, whether or not one is ready. If no ad has loaded yet, that showing
     * is skipped and the countdown starts over.
     */
    public void displayInterstitial() {
    	
    	if (!mIsPremium){
	    	// Resetting first means a failed or missing ad still restarts the countdown rather
	    	// than trying again on every arrow press.
	    	prefEditor.putLong("launch_count", Constants.LAUNCHES_UNTIL_ADS);
	    	prefEditor.commit();
	    	// show() is used only on a loaded ad; after it, a new request is started so the
	    	// following turn has one ready.
	    	if (interstitial.isLoaded()) {
	    		interstitial.show();
	    		loadInterstitial();
	    		return;
	    	}
    	}
    }
    
    /**
     * Shows an interstitial once the launch counter has run out.
     */
    private void checkForAds(){
    	if (!mIsPremium){
			// The default must match the one in playWin, or a missing key would be treated
			// differently in the two places.
			long launch_count = gameStats.getLong("launch_count", Constants.LAUNCHES_UNTIL_ADS);
			// checkForAds runs after loadGame in the arrow handlers. For example, with the counter
			// at 1, a win lowers it to 0 in playWin, and the next arrow press shows the ad and
			// resets the counter.
			if (launch_count <= 0) displayInterstitial();
    	}
    }
    
    /**
     * Loads every setting this screen uses from the private KidsGameStats file. With nothing
     * saved: category 0, mixed mode on, label set 0, hint mode 0, and every picture index 0.
     */
    private void getGameStat(){
    	// The editor is created once here and shared by onleft, onright, playWin and
    	// displayInterstitial.
    	gameStats = this.getSharedPreferences("KidsGameStats",Context.MODE_PRIVATE);
    	prefEditor = gameStats.edit();
    	skinPoints = gameStats.getInt("skinPoints", 0);
    	skinType = gameStats.getInt("skinType", 0);
    	isMix = gameStats.getBoolean("skinIsMix", true);
    	numType = gameStats.getInt("skinNumType", 0);
    	helpType = gameStats.getInt("skinHelpType", 0);
    	
    	skinTypeMain = gameStats.getInt("skinTypeMain", 0);
    	skinChoiseMain = gameStats.getInt("skinChoiseMain", 0);
    	
    	// Six slots, one per category code 0 to 5, each read from its own key.
    	skinChoise = new int[6];
    	skinChoise[0] = gameStats.getInt("skinChoise0", 0);
    	skinChoise[1] = gameStats.getInt("skinChoise1", 0);
    	skinChoise[2] = gameStats.getInt("skinChoise2", 0);
    	skinChoise[3] = gameStats.getInt("skinChoise3", 0);
    	skinChoise[4] = gameStats.getInt("skinChoise4", 0);
    	skinChoise[5] = gameStats.getInt("skinChoise5", 0);
    }
    
    /**
     * View that plays one round. points holds the dot positions in panel pixels, currentPoint the
     * index of the last reached dot, mLinesPath the drawn segments, and mX/mY the finger end of
     * the loose segment. loadGame fills and scales points; onTouch feeds touch_start, touch_move
     * and touch_up, which move currentPoint forward; onDraw paints from this state; a Timer posts
     * delayed hints.
     */
    public class DrawingPanel extends View implements OnTouchListener {
        private static final String TAG = "DrawView";
        /**
         * Free end of the loose segment drawn from the current dot. touch_up and loadGame snap it
         * back onto a dot.
         */
        private float mX, mY;
        /**
         * Set when the last dot is reached and cleared in clearGame. While true, onTouch ignores
         * input and onDraw shows iv.
         */
        private boolean isWin = false;
        /**
         * Cleared when the win fade-in ends; onDraw then skips the dots and lines, leaving only
         * the picture.
         */
        private boolean isShowPath = true;
        /**
         * Index of the last reached dot. It starts at 0 because the first dot counts as reached,
         * and it goes up to points.size()-1. touch_move reads index currentPoint+1, which exists
         * only before the win; onTouch blocks input after it.
         */
        int currentPoint = 0;
        /**
         * Half-size of the square hit box around the next dot. It is computed once at
         * construction; on 800x480 it is 45*0.958, about 43.1 px.
         */
        private final float FIND_TOLERANCE = 45*(resizeParamW);
        private Paint mPointCirPaint;
        private Paint mLinePaint;
        private Paint mPointTextPaint;
        private Path mLinesPath;
        /**
         * Holds only mLinesPath, which is added once in the constructor; clearGame empties that
         * same object.
         */
        private ArrayList<Path> paths = new ArrayList<Path>();
        /**
         * Dot centers in panel pixels after loadGame's scaling; the list order is the tracing
         * order.
         */
        private ArrayList<Point> points = new ArrayList<Point>();
        
        /**
         * mCirR is drawn under reached dots, mCirG under the hinted next dot, and mCirB under
         * every other dot.
         */
        private Bitmap mCirB;
        private Bitmap mCirR;
        private Bitmap mCirG;
        
        /**
         * Label bitmaps; numBM[i] is drawn over dot i, so a picture can label at most 26 dots.
         */
        private Bitmap[] numBM;
        
        /**
         * Sizes scaled from reference values. On 800x480 (scale about 0.958) they are 11, 14 and
         * 23 px after int truncation.
         */
        int strokeSize = (int)(12*(resizeParamW));
        int pointRadiusSize = (int)(15*(resizeParamW));
        int pointFontSize = (int)(25*(resizeParamW));
        
        /**
         * Hint timer state. Each checkHint call cancels the pending task and schedules a new one
         * after mTaskIntervalInMillis; isHint makes onDraw use mCirG for the next dot.
         */
        private TimerTask mTimerTask = null;
        private int mTaskIntervalInMillis = 4000;
        private Timer mTimer = null;
        private boolean isHint = false;
        
        
        /**
         * Full picture shown after a win. It is hidden for every new round and made visible by
         * onDraw once isWin is set.
         */
        ImageView iv; // main image
        
        
        /**
         * Picture codes are category*100 + index within the category. For example, category 3 with
         * index 2 gives 302, IMG_FR_CARROT. loadImg, loadGame and playImageSound all switch on the
         * same skinTypeGame*100+skinChoiseGame value, so a new picture needs a case in each.
         */
        private static final int IMG_AN_WORM = 0;
        private static final int IMG_AN_BAT = 1;
        private static final int IMG_AN_CAT = 2;
        private static final int IMG_AN_BEAR = 3;
        private static final int IMG_AN_BEE = 4;
        private static final int IMG_AN_BUT = 5;
        private static final int IMG_AN_ELEP = 6;
        private static final int IMG_AN_HIPP = 7;
        private static final int IMG_AN_KANG = 8;
        private static final int IMG_AN_MSE = 9;
        private static final int IMG_AN_PEAC = 10;
        private static final int IMG_AN_ZEB = 11;
        private static final int IMG_AN_GIRA = 12;
        private static final int IMG_AN_OWL = 13;
        private static final int IMG_AN_GOAT = 14;
        
        private static final int IMG_VI_BIKE = 100;
        private static final int IMG_VI_CAR = 101;
        private static final int IMG_VI_FOLK = 102;
        private static final int IMG_VI_BEETLE = 103;
        private static final int IMG_VI_MONSTER= 104;
        private static final int IMG_VI_MOTOR= 105;
        private static final int IMG_VI_POLICE= 106;
        private static final int IMG_VI_TRUCK= 107;
        private static final int IMG_VI_VAN= 108;
        private static final int IMG_VI_WOK= 109;
        
        private static final int IMG_MZ_SAX = 200;
        private static final int IMG_MZ_PIANO = 201;
        private static final int IMG_MZ_GUI = 202;
        private static final int IMG_MZ_BANJO = 203;
        private static final int IMG_MZ_DRUMS = 204;
        private static final int IMG_MZ_GUIE = 205;
        private static final int IMG_MZ_BAL = 206;
        private static final int IMG_MZ_VIOLIN = 207;
        
        private static final int IMG_FR_PEAR = 300;
        private static final int IMG_FR_PEPPER = 301;
        private static final int IMG_FR_CARROT = 302;
        private static final int IMG_FR_CHERRY = 303;
        private static final int IMG_FR_LEMON = 304;
        private static final int IMG_FR_MELON = 305;
        private static final int IMG_FR_ORANGE = 306;
        private static final int IMG_FR_PEACH = 307;
        private static final int IMG_FR_APPLE = 308;
        private static final int IMG_FR_CORN = 309;
        private static final int IMG_FR_STRAW = 310;
        private static final int IMG_FR_TOMATO = 311;
        private static final int IMG_FR_WATER= 312;
        
        private static final int IMG_SP_SOCCER= 400;
        private static final int IMG_SP_BOWL= 401;
        private static final int IMG_SP_FOOT= 402;
        private static final int IMG_SP_GOLF = 403;
        private static final int IMG_SP_TABLE= 404;
        private static final int IMG_SP_TENNIS= 405;
        
        private static final int IMG_FD_PIZZA = 500;
        private static final int IMG_FD_POP = 501;
        private static final int IMG_FD_POPCORN = 502;
        private static final int IMG_FD_BURGER = 503;
        private static final int IMG_FD_FRIES = 504;
        private static final int IMG_FD_HOT = 505;
        private static final int IMG_FD_ICE = 506;
        private static final int IMG_FD_MUFFIN = 507;
        private static final int IMG_FD_SAND = 508;
        private static final int IMG_FD_TACO = 509;
        
        
        /**
         * Builds the panel in a fixed order: touch handling, timer, dot and label bitmaps, paints,
         * the shared path, then the picture view. loadGame comes last because it depends on all of
         * these.
         */
        public DrawingPanel(Context c) {
            super(c);
            setFocusable(true);
            setFocusableInTouchMode(true);
            // The view is its own touch listener, so every event goes through onTouch.
            setOnTouchListener(this);
            
            // new Timer() starts a background thread that stays alive until onDestroy cancels it.
            mTimer = new Timer();

            mCirB = BitmapFactory.decodeResource(getResources(), R.drawable.rb);
            mCirR = BitmapFactory.decodeResource(getResources(), R.drawable.rr);
            mCirG = BitmapFactory.decodeResource(getResources(), R.drawable.ro);
            
            // numType 0, 1 and 2 each fill all 26 slots, from the n, l and u resource series.
            numBM = new Bitmap[26];
            
            switch (numType){
            case 0:
            	numBM[0] = BitmapFactory.decodeResource(getResources(), R.drawable.n01);
                numBM[1] = BitmapFactory.decodeResource(getResources(), R.drawable.n02);
                numBM[2] = BitmapFactory.decodeResource(getResources(), R.drawable.n03);
                numBM[3] = BitmapFactory.decodeResource(getResources(), R.drawable.n04);
                numBM[4] = BitmapFactory.decodeResource(getResources(), R.drawable.n05);
                numBM[5] = BitmapFactory.decodeResource(getResources(), R.drawable.n06);
                numBM[6] = BitmapFactory.decodeResource(getResources(), R.drawable.n07);
                numBM[7] = BitmapFactory.decodeResource(getResources(), R.drawable.n08);
                numBM[8] = BitmapFactory.decodeResource(getResources(), R.drawable.n09);
                numBM[9] = BitmapFactory.decodeResource(getResources(), R.drawable.n10);
                numBM[10] = BitmapFactory.decodeResource(getResources(), R.drawable.n11);
                numBM[11] = BitmapFactory.decodeResource(getResources(), R.drawable.n12);
                numBM[12] = BitmapFactory.decodeResource(getResources(), R.drawable.n13);
                numBM[13] = BitmapFactory.decodeResource(getResources(), R.drawable.n14);
                numBM[14] = BitmapFactory.decodeResource(getResources(), R.drawable.n15);
                numBM[15] = BitmapFactory.decodeResource(getResources(), R.drawable.n16);
                numBM[16] = BitmapFactory.decodeResource(getResources(), R.drawable.n17);
                numBM[17] = BitmapFactory.decodeResource(getResources(), R.drawable.n18);
                numBM[18] = BitmapFactory.decodeResource(getResources(), R.drawable.n19);
                numBM[19] = BitmapFactory.decodeResource(getResources(), R.drawable.n20);
                numBM[20] = BitmapFactory.decodeResource(getResources(), R.drawable.n21);
                numBM[21] = BitmapFactory.decodeResource(getResources(), R.drawable.n22);
                numBM[22] = BitmapFactory.decodeResource(getResources(), R.drawable.n23);
                numBM[23] = BitmapFactory.decodeResource(getResources(), R.drawable.n24);
                numBM[24] = BitmapFactory.decodeResource(getResources(), R.drawable.n25);
                numBM[25] = BitmapFactory.decodeResource(getResources(), R.drawable.n26);
            	break;
            case 1:
            	numBM[0] = BitmapFactory.decodeResource(getResources(), R.drawable.l01);
                numBM[1] = BitmapFactory.decodeResource(getResources(), R.drawable.l02);
                numBM[2] = BitmapFactory.decodeResource(getResources(), R.drawable.l03);
                numBM[3] = BitmapFactory.decodeResource(getResources(), R.drawable.l04);
                numBM[4] = BitmapFactory.decodeResource(getResources(), R.drawable.l05);
                numBM[5] = BitmapFactory.decodeResource(getResources(), R.drawable.l06);
                numBM[6] = BitmapFactory.decodeResource(getResources(), R.drawable.l07);
                numBM[7] = BitmapFactory.decodeResource(getResources(), R.drawable.l08);
                numBM[8] = BitmapFactory.decodeResource(getResources(), R.drawable.l09);
                numBM[9] = BitmapFactory.decodeResource(getResources(), R.drawable.l10);
                numBM[10] = BitmapFactory.decodeResource(getResources(), R.drawable.l11);
                numBM[11] = BitmapFactory.decodeResource(getResources(), R.drawable.l12);
                numBM[12] = BitmapFactory.decodeResource(getResources(), R.drawable.l13);
                numBM[13] = BitmapFactory.decodeResource(getResources(), R.drawable.l14);
                numBM[14] = BitmapFactory.decodeResource(getResources(), R.drawable.l15);
                numBM[15] = BitmapFactory.decodeResource(getResources(), R.drawable.l16);
                numBM[16] = BitmapFactory.decodeResource(getResources(), R.drawable.l17);
                numBM[17] = BitmapFactory.decodeResource(getResources(), R.drawable.l18);
                numBM[18] = BitmapFactory.decodeResource(getResources(), R.drawable.l19);
                numBM[19] = BitmapFactory.decodeResource(getResources(), R.drawable.l20);
                numBM[20] = BitmapFactory.decodeResource(getResources(), R.drawable.l21);
                numBM[21] = BitmapFactory.decodeResource(getResources(), R.drawable.l22);
                numBM[22] = BitmapFactory.decodeResource(getResources(), R.drawable.l23);
                numBM[23] = BitmapFactory.decodeResource(getResources(), R.drawable.l24);
                numBM[24] = BitmapFactory.decodeResource(getResources(), R.drawable.l25);
                numBM[25] = BitmapFactory.decodeResource(getResources(), R.drawable.l26);
            	break;
            case 2:
            	numBM[0] = BitmapFactory.decodeResource(getResources(), R.drawable.u01);
                numBM[1] = BitmapFactory.decodeResource(getResources(), R.drawable.u02);
                numBM[2] = BitmapFactory.decodeResource(getResources(), R.drawable.u03);
                numBM[3] = BitmapFactory.decodeResource(getResources(), R.drawable.u04);
                numBM[4] = BitmapFactory.decodeResource(getResources(), R.drawable.u05);
                numBM[5] = BitmapFactory.decodeResource(getResources(), R.drawable.u06);
                numBM[6] = BitmapFactory.decodeResource(getResources(), R.drawable.u07);
                numBM[7] = BitmapFactory.decodeResource(getResources(), R.drawable.u08);
                numBM[8] = BitmapFactory.decodeResource(getResources(), R.drawable.u09);
                numBM[9] = BitmapFactory.decodeResource(getResources(), R.drawable.u10);
                numBM[10] = BitmapFactory.decodeResource(getResources(), R.drawable.u11);
                numBM[11] = BitmapFactory.decodeResource(getResources(), R.drawable.u12);
                numBM[12] = BitmapFactory.decodeResource(getResources(), R.drawable.u13);
                numBM[13] = BitmapFactory.decodeResource(getResources(), R.drawable.u14);
                numBM[14] = BitmapFactory.decodeResource(getResources(), R.drawable.u15);
                numBM[15] = BitmapFactory.decodeResource(getResources(), R.drawable.u16);
                numBM[16] = BitmapFactory.decodeResource(getResources(), R.drawable.u17);
                numBM[17] = BitmapFactory.decodeResource(getResources(), R.drawable.u18);
                numBM[18] = BitmapFactory.decodeResource(getResources(), R.drawable.u19);
                numBM[19] = BitmapFactory.decodeResource(getResources(), R.drawable.u20);
                numBM[20] = BitmapFactory.decodeResource(getResources(), R.drawable.u21);
                numBM[21] = BitmapFactory.decodeResource(getResources(), R.drawable.u22);
                numBM[22] = BitmapFactory.decodeResource(getResources(), R.drawable.u23);
                numBM[23] = BitmapFactory.decodeResource(getResources(), R.drawable.u24);
                numBM[24] = BitmapFactory.decodeResource(getResources(), R.drawable.u25);
                numBM[25] = BitmapFactory.decodeResource(getResources(), R.drawable.u26);
            	break;
            }
            
            // Filled round paint with the scaled stroke width.
            mPointCirPaint = new Paint();
            mPointCirPaint.setAntiAlias(true);
            mPointCirPaint.setDither(true);
            mPointCirPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPointCirPaint.setStrokeJoin(Paint.Join.ROUND);
            mPointCirPaint.setStrokeCap(Paint.Cap.ROUND);
            mPointCirPaint.setStrokeWidth(strokeSize);

            // Red round-capped stroke used both for the committed path and for the loose segment
            // to the finger.
            mLinePaint = new Paint();
            mLinePaint.setAntiAlias(true);
            mLinePaint.setDither(true);
            mLinePaint.setColor(Color.RED);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeJoin(Paint.Join.ROUND);
            mLinePaint.setStrokeCap(Paint.Cap.ROUND);
            mLinePaint.setStrokeWidth(strokeSize);
            
            // White text paint sized to pointFontSize.
            mPointTextPaint = new Paint();
            mPointTextPaint.setColor(Color.WHITE);
            mPointTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPointTextPaint.setTextSize(pointFontSize);

            // The same Path object is reused for every picture: clearGame rewinds it, and loadGame
            // starts it at the first dot.
            mLinesPath = new Path();
            paths.add(mLinesPath);
            
            // iv must exist before loadGame runs, because loadImg sets its image. It fills the
            // layout, is aligned right and is pushed down by marginY, the same top offset the dots
            // get.
            iv = new ImageView(c);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.setMargins(0, marginY, 0, 0);
            mainlayout.addView(iv, params);
            // Starts the first picture using the selection fields that getGameStat has already
            // read.
            loadGame();
        }
        
        /**
         * Resets per-round state so loadGame can append a new dot list. It does not touch the hint
         * timer or the hint flags; loadGame's helpType branch handles those.
         */
        private void clearGame(){
            iv.setVisibility(View.GONE); 
            isWin = false;
            isShowPath = true;
            currentPoint = 0;
            points.clear();
            // rewind clears the path's contours so the old lines vanish, while paths still holds
            // the same object.
            mLinesPath.rewind();
        }
        
        /**
         * Sets the category background and the picture for the current code, then hides the
         * picture until the win. The switch has no default branch, so an unmatched code leaves the
         * previous background and image in place.
         */
        private void loadImg(){
            switch(skinTypeGame*100+skinChoiseGame){
            // An
            case IMG_AN_WORM:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_worm); 
                break;
            case IMG_AN_BAT:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_bat); 
                break;
            case IMG_AN_CAT:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_cat);
                break;
            case IMG_AN_BEAR:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_bear);
                break; 
            case IMG_AN_BEE:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_bee);
                break;
            case IMG_AN_BUT:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_but);
                break;
            case IMG_AN_ELEP:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_elephant);
                break;
            case IMG_AN_HIPP:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_hippo);
                break;
            case IMG_AN_KANG:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_kangaroo);
                break;
            case IMG_AN_MSE:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_mouse);
                break;
            case IMG_AN_PEAC:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_peacock);
                break;
            case IMG_AN_ZEB:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_zebra);
                break;
            case IMG_AN_GIRA:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_giraffe);
                break;
            case IMG_AN_OWL:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_owl);
                break; 
            case IMG_AN_GOAT:
                mainlayout.setBackgroundResource(R.drawable.back_an); // 0 animals
                iv.setImageResource(R.drawable.an_goat);
                break; 
            // Vi
            case IMG_VI_BIKE:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_bike);
                break;
            case IMG_VI_CAR:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_car);
                break;
            case IMG_VI_FOLK:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_folk);
                break;
            case IMG_VI_BEETLE:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_beetle);
                break;
            case IMG_VI_MONSTER:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_monster);
                break;
            case IMG_VI_MOTOR:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_motor);
                break;
            case IMG_VI_POLICE:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_police);
                break;
            case IMG_VI_TRUCK:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_truck);
                break;
            case IMG_VI_VAN:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_van);
                break;
            case IMG_VI_WOK:
                mainlayout.setBackgroundResource(R.drawable.back_vi); // 1 Vi
                iv.setImageResource(R.drawable.vi_wox);
                break;
            // mz
            case IMG_MZ_SAX:
                mainlayout.setBackgroundResource(R.drawable.back_mz); // 2 Mz
                iv.setImageResource(R.drawable.mz__sax);
                break;
            case IMG_MZ_PIANO:
                mainlayout.setBackgroundResource(R.drawable.back_mz); // 2 Mz
                iv.setImageResource(R.drawable.mz_piano);
                break;
            case IMG_MZ_GUI:
                mainlayout.setBackgroundResource(R.drawable.back_mz); // 2 Mz
                iv.setImageResource(R.drawable.mz_guitar);
                break;
            case IMG_MZ_BANJO:
                mainlayout.setBackgroundResource(R.drawable.back_mz); // 2 Mz
                iv.setImageResource(R.drawable.mz_banjo);
                break;
            case IMG_MZ_DRUMS:
                mainlayout.setBackgroundResource(R.drawable.back_mz); // 2 Mz
                iv.setImageResource(R.drawable.mz_drums);
                break;
            case IMG_MZ_GUIE:
                mainlayout.setBackgroundResource(R.drawable.back_mz); // 2 Mz
                iv.setImageResource(R.drawable.mz_guitar_e);
                break;
            case IMG_MZ_BAL:
                mainlayout.setBackgroundResource(R.drawable.back_mz); // 2 Mz
                iv.setImageResource(R.drawable.mz_balalaika);
                break;
            case IMG_MZ_VIOLIN:
                mainlayout.setBackgroundResource(R.drawable.back_mz); // 2 Mz
                iv.setImageResource(R.drawable.mz_violin);
                break;
            // fr
            case IMG_FR_PEAR:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_pear);
                break;
            case IMG_FR_PEPPER:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_pepper);
                break;
            case IMG_FR_CARROT:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_carrot);
                break;
            case IMG_FR_CHERRY:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_cherry);
                break;
            case IMG_FR_LEMON:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_lemon);
                break;
            case IMG_FR_MELON:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_melon);
                break;
            case IMG_FR_ORANGE:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_orange);
                break;
            case IMG_FR_PEACH:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_peach);
                break;
            case IMG_FR_APPLE:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_apple);
                break;
            case IMG_FR_CORN:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_corn);
                break;
            case IMG_FR_STRAW:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_strawberry);
                break;
            case IMG_FR_TOMATO:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_tomato);
                break;
            case IMG_FR_WATER:
                mainlayout.setBackgroundResource(R.drawable.back_fr); // 3 Fr
                iv.setImageResource(R.drawable.fr_watermelon);
                break;
            // sports
            case IMG_SP_SOCCER:
                mainlayout.setBackgroundResource(R.drawable.back_sp); // 4 Sp
                iv.setImageResource(R.drawable.sp_soccer);
                break;
            case IMG_SP_BOWL:
                mainlayout.setBackgroundResource(R.drawable.back_sp); // 4 Sp
                iv.setImageResource(R.drawable.sp_bowling);
                break;
            case IMG_SP_FOOT:
                mainlayout.setBackgroundResource(R.drawable.back_sp); // 4 Sp
                iv.setImageResource(R.drawable.sp_football);
                break;
            case IMG_SP_GOLF:
                mainlayout.setBackgroundResource(R.drawable.back_sp); // 4 Sp
                iv.setImageResource(R.drawable.sp_golf);
                break;
            case IMG_SP_TABLE:
                mainlayout.setBackgroundResource(R.drawable.back_sp); // 4 Sp
                iv.setImageResource(R.drawable.sp_table);
                break;
            case IMG_SP_TENNIS:
                mainlayout.setBackgroundResource(R.drawable.back_sp); // 4 Sp
                iv.setImageResource(R.drawable.sp_tennis);
                break;
            // food
            case IMG_FD_PIZZA:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_pizza);
                break;
            case IMG_FD_POP:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_pop);
                break;
            case IMG_FD_POPCORN:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_popcorn);
                break;
            case IMG_FD_BURGER:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_burger);
                break;
            case IMG_FD_FRIES:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_fries);
                break;
            case IMG_FD_HOT:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_hotdog);
                break;
            case IMG_FD_ICE:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_icecream);
                break;
            case IMG_FD_MUFFIN:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_muffin);
                break;
            case IMG_FD_SAND:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_sandwich);
                break;
            case IMG_FD_TACO:
                mainlayout.setBackgroundResource(R.drawable.back_fd); // 5 Fd
                iv.setImageResource(R.drawable.fd_taco);
                break;
            }
            // Hidden even though clearGame already hid it, so the picture stays hidden right after
            // its image is swapped.
            iv.setVisibility(View.GONE); 
        }
        
        //load new game
        private void loadGame() {
        
			// Logs heap headroom in KiB: the free part of the current heap plus the part of the
			// maximum not yet allocated. For example, max 64 MiB, total 40 MiB and free 8 MiB give
			// 8+24 = 32 MiB, logged as 32768.
			long maxMemory = Runtime.getRuntime().maxMemory();
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory();
			long memoryLeft = freeMemory + (maxMemory - totalMemory);
			Log.w(TAG, "Game memory " + " loadGame "+(memoryLeft / 1024L));
			
            // Mixed mode takes the sequence position; single-category mode takes the category and
            // that category's saved index.
            skinChoiseGame = isMix ? skinChoiseMain : skinChoise[skinType];
            skinTypeGame = isMix ? skinTypeMain : skinType;
            
            // Clear first so the point list is empty before the switch below appends to it, then
            // load the picture for the same code.
            clearGame();
            loadImg();
            
            // Each case lists its dots in reference coordinates and in tracing order; the first
            // entry becomes label 1 and the start of the path. Every branch adds at least three
            // points, so indexes 0 and 1 always exist for the first draw and the first touch.
            switch(skinTypeGame*100+skinChoiseGame){
            
            //animals
            case IMG_AN_WORM: // worm
                points.add(new Point(410, 90));
                points.add(new Point(335, 65));
                points.add(new Point(225, 110));
                points.add(new Point(300, 175));
                points.add(new Point(250, 210));
                points.add(new Point(165, 215));
                points.add(new Point(80, 185));
                points.add(new Point(25, 245));
                points.add(new Point(35, 330));
                points.add(new Point(125, 365));
                points.add(new Point(225, 375));
                points.add(new Point(340, 365));
                points.add(new Point(400, 325));
                points.add(new Point(500, 305));
                points.add(new Point(540, 220));
                points.add(new Point(515, 150));
                points.add(new Point(570, 100));
                points.add(new Point(515, 55));
                break;
            case IMG_AN_BAT: // bat
                points.add(new Point(485, 130));
                points.add(new Point(560, 195));
                points.add(new Point(575, 320));
                points.add(new Point(490, 305)); 
                points.add(new Point(420, 300));
                points.add(new Point(360, 320));
                points.add(new Point(355, 390));
                points.add(new Point(300, 415));
                points.add(new Point(245, 390));
                points.add(new Point(240, 320));
                points.add(new Point(180, 300));
                points.add(new Point(110, 305));
                points.add(new Point(25, 320));
                points.add(new Point(40, 195));
                points.add(new Point(115, 130));
                points.add(new Point(215, 150));
                points.add(new Point(185, 105));
                points.add(new Point(230, 45));
                points.add(new Point(300, 85));
                points.add(new Point(370, 45));
                points.add(new Point(415, 105));
                points.add(new Point(385, 150));
                break;
            case IMG_AN_CAT: //im-cat
                points.add(new Point(120, 280));
                points.add(new Point(180, 375));
                points.add(new Point(140, 430));
                points.add(new Point(460, 430)); 
                points.add(new Point(420, 375));
                points.add(new Point(480, 280));
                points.add(new Point(425, 205));
                points.add(new Point(450, 135));
                points.add(new Point(395, 40));
                points.add(new Point(270, 35));
                points.add(new Point(185, 70));
                points.add(new Point(260, 125));
                points.add(new Point(150, 135));
                points.add(new Point(175, 200));
                break;
            case IMG_AN_BEAR: // im-bear
                points.add(new Point(160, 355));
                points.add(new Point(145, 445));
                points.add(new Point(300, 435));
                points.add(new Point(455, 445)); 
                points.add(new Point(440, 355));
                points.add(new Point(465, 290));
                points.add(new Point(455, 190));
                points.add(new Point(405, 120));
                points.add(new Point(440, 55));
                points.add(new Point(375, 30));
                points.add(new Point(335, 50));
                points.add(new Point(265, 50));
                points.add(new Point(210, 30));
                points.add(new Point(160, 55));
                points.add(new Point(195, 120));
                points.add(new Point(145, 190));
                points.add(new Point(135, 290));
                break;
            case IMG_AN_BEE: // im-bee
                points.add(new Point(500, 430));
                points.add(new Point(380, 420));
                points.add(new Point(220, 420));
                points.add(new Point(100, 430)); 
                points.add(new Point(130, 335));
                points.add(new Point(130, 270));
                points.add(new Point(100, 215));
                points.add(new Point(130, 150));
                points.add(new Point(90, 85));
                points.add(new Point(180, 80));
                points.add(new Point(225, 40));
                points.add(new Point(300, 70));
                points.add(new Point(375, 40));
                points.add(new Point(420, 80));
                points.add(new Point(510, 85));
                points.add(new Point(470, 150));
                points.add(new Point(500, 215));
                points.add(new Point(470, 270));
                points.add(new Point(470, 335));
                break;
            case IMG_AN_BUT: // im-but
                points.add(new Point(500, 35));
                points.add(new Point(365, 70));
                points.add(new Point(335, 130));
                points.add(new Point(275, 150)); 
                points.add(new Point(190, 115));
                points.add(new Point(50, 150));
                points.add(new Point(130, 230));
                points.add(new Point(200, 285));
                points.add(new Point(200, 350));
                points.add(new Point(260, 365));
                points.add(new Point(275, 425));
                points.add(new Point(370, 375));
                points.add(new Point(480, 385));
                points.add(new Point(455, 310));
                points.add(new Point(490, 270));
                points.add(new Point(460, 225));
                points.add(new Point(480, 140));
                break;
            case IMG_AN_ELEP: // im-elep
                points.add(new Point(240, 405));
                points.add(new Point(360, 405));
                points.add(new Point(450, 415));
                points.add(new Point(430, 350)); 
                points.add(new Point(490, 300));
                points.add(new Point(470, 230));
                points.add(new Point(500, 90));
                points.add(new Point(450, 50));
                points.add(new Point(350, 70));
                points.add(new Point(250, 70));
                points.add(new Point(150, 50));
                points.add(new Point(100, 90));
                points.add(new Point(130, 230));
                points.add(new Point(110, 300));
                points.add(new Point(170, 350));
                points.add(new Point(150, 415));
                break;
            case IMG_AN_HIPP: // im-hipp
                points.add(new Point(295, 40));
                points.add(new Point(255, 65));
                points.add(new Point(195, 40));
                points.add(new Point(145, 75)); 
                points.add(new Point(170, 135));
                points.add(new Point(120, 185));
                points.add(new Point(120, 270));
                points.add(new Point(160, 325));
                points.add(new Point(150, 415));
                points.add(new Point(295, 410));
                points.add(new Point(450, 415));
                points.add(new Point(440, 325));
                points.add(new Point(480, 270));
                points.add(new Point(480, 185));
                points.add(new Point(430, 135));
                points.add(new Point(454, 75));
                points.add(new Point(405, 40));
                points.add(new Point(345, 65));
                break;
            case IMG_AN_KANG: // im-kun
                points.add(new Point(320, 65));
                points.add(new Point(260, 45));
                points.add(new Point(185, 55));
                points.add(new Point(200, 110)); 
                points.add(new Point(235, 160));
                points.add(new Point(200, 205));
                points.add(new Point(160, 285));
                points.add(new Point(195, 350));
                points.add(new Point(95, 370));
                points.add(new Point(95, 415));
                points.add(new Point(505, 415));
                points.add(new Point(455, 350));
                points.add(new Point(490, 285));
                points.add(new Point(450, 205));
                points.add(new Point(415, 160));
                points.add(new Point(450, 110));
                points.add(new Point(465, 55));
                points.add(new Point(390, 45));
                break;
            case IMG_AN_MSE: // im-mouse
                points.add(new Point(260, 135));
                points.add(new Point(210, 210));
                points.add(new Point(175, 260));
                points.add(new Point(225, 320)); 
                points.add(new Point(195, 375));
                points.add(new Point(345, 420));
                points.add(new Point(505, 375));
                points.add(new Point(475, 320));
                points.add(new Point(525, 260));
                points.add(new Point(490, 210));
                points.add(new Point(440, 135));
                points.add(new Point(380, 95));
                points.add(new Point(325, 45));
                points.add(new Point(235, 45));
                points.add(new Point(175, 100));
                points.add(new Point(85, 85));
                points.add(new Point(135, 195));
                break;
            case IMG_AN_PEAC: // im-peac
                points.add(new Point(295, 65));
                points.add(new Point(225, 90));
                points.add(new Point(180, 130));
                points.add(new Point(120, 145)); 
                points.add(new Point(90, 200));
                points.add(new Point(105, 285));
                points.add(new Point(160, 345));
                points.add(new Point(225, 355));
                points.add(new Point(230, 405));
                points.add(new Point(370, 405));
                points.add(new Point(375, 355));
                points.add(new Point(440, 345));
                points.add(new Point(495, 285));
                points.add(new Point(510, 200));
                points.add(new Point(480, 145));
                points.add(new Point(420, 130));
                points.add(new Point(375, 90));
                break;
            case IMG_AN_ZEB: // im-zebra
                points.add(new Point(240, 55));
                points.add(new Point(105, 45));
                points.add(new Point(115, 115));
                points.add(new Point(165, 170)); 
                points.add(new Point(120, 220));
                points.add(new Point(110, 300));
                points.add(new Point(170, 360));
                points.add(new Point(155, 415));
                points.add(new Point(445, 415));
                points.add(new Point(430, 360));
                points.add(new Point(490, 300));
                points.add(new Point(480, 220));
                points.add(new Point(435, 170));
                points.add(new Point(485, 115));
                points.add(new Point(495, 45));
                points.add(new Point(360, 55));
                break;
            case IMG_AN_GIRA: // im-giraf
                points.add(new Point(295, 55));
                points.add(new Point(250, 30));
                points.add(new Point(230, 80));
                points.add(new Point(160, 130)); 
                points.add(new Point(215, 165));
                points.add(new Point(245, 230));
                points.add(new Point(190, 285));
                points.add(new Point(185, 350));
                points.add(new Point(210, 415));
                points.add(new Point(390, 415));
                points.add(new Point(415, 350));
                points.add(new Point(410, 285));
                points.add(new Point(355, 230));
                points.add(new Point(385, 165));
                points.add(new Point(440, 130));
                points.add(new Point(370, 80));
                points.add(new Point(350, 30));
                break;
            case IMG_AN_OWL: // im-owl
                points.add(new Point(490, 265));
                points.add(new Point(495, 190));
                points.add(new Point(455, 145));
                points.add(new Point(480, 90)); 
                points.add(new Point(385, 70));
                points.add(new Point(295, 40));
                points.add(new Point(215, 70));
                points.add(new Point(120, 90));
                points.add(new Point(145, 145));
                points.add(new Point(105, 190));
                points.add(new Point(110, 265));
                points.add(new Point(180, 360));
                points.add(new Point(200, 425));
                points.add(new Point(300, 420));
                points.add(new Point(400, 425));
                points.add(new Point(420, 360));
                break;
            case IMG_AN_GOAT: // im-goat
                points.add(new Point(300, 430));
                points.add(new Point(480, 435));
                points.add(new Point(450, 360));
                points.add(new Point(510, 270)); 
                points.add(new Point(485, 200));
                points.add(new Point(520, 146));
                points.add(new Point(490, 60));
                points.add(new Point(385, 40));
                points.add(new Point(300, 90));
                points.add(new Point(215, 40));
                points.add(new Point(110, 60));
                points.add(new Point(80, 146));
                points.add(new Point(115, 200));
                points.add(new Point(90, 270));
                points.add(new Point(150, 360));
                points.add(new Point(120, 435));
                break;
            // Vi
            case IMG_VI_BIKE:
                points.add(new Point(290, 120));
                points.add(new Point(220, 90));
                points.add(new Point(125, 90));
                points.add(new Point(120, 155)); 
                points.add(new Point(40, 210));
                points.add(new Point(25, 320));
                points.add(new Point(60, 390));
                points.add(new Point(190, 425));
                points.add(new Point(285, 365));
                points.add(new Point(350, 355));
                points.add(new Point(400, 400));
                points.add(new Point(500, 405));
                points.add(new Point(560, 350));
                points.add(new Point(575, 255));
                points.add(new Point(525, 190));
                points.add(new Point(450, 160));
                points.add(new Point(430, 85));
                points.add(new Point(360, 55));
                points.add(new Point(310, 70));
                break;
            case IMG_VI_CAR:
                points.add(new Point(520, 145));
                points.add(new Point(450, 100));
                points.add(new Point(240, 90));
                points.add(new Point(190, 140)); 
                points.add(new Point(55, 150));
                points.add(new Point(30, 225));
                points.add(new Point(40, 305));
                points.add(new Point(80, 370));
                points.add(new Point(165, 350));
                points.add(new Point(290, 355));
                points.add(new Point(360, 390));
                points.add(new Point(435, 330));
                points.add(new Point(565, 325));
                points.add(new Point(580, 235));
                break;
            case IMG_VI_FOLK:
            	points.add(new Point(490, 70));
                points.add(new Point(380, 35));
                points.add(new Point(290, 60));
                points.add(new Point(195, 65)); 
                points.add(new Point(195, 145));
                points.add(new Point(160, 195));
                points.add(new Point(160, 295));
                points.add(new Point(55, 350));
                points.add(new Point(165, 440));
                points.add(new Point(310, 405));
                points.add(new Point(400, 380));
                points.add(new Point(540, 285));
                points.add(new Point(545, 180));
                points.add(new Point(490, 145)); 
                break;
            case IMG_VI_BEETLE: // VW
                points.add(new Point(425, 165));
                points.add(new Point(380, 120));
                points.add(new Point(275, 90));
                points.add(new Point(170, 120)); 
                points.add(new Point(110, 185));
                points.add(new Point(35, 220));
                points.add(new Point(25, 280));
                points.add(new Point(90, 350));
                points.add(new Point(180, 365));
                points.add(new Point(250, 320));
                points.add(new Point(340, 320));
                points.add(new Point(400, 360));
                points.add(new Point(500, 365));
                points.add(new Point(545, 310));
                points.add(new Point(585, 245));
                points.add(new Point(525, 175));
                break;
            case IMG_VI_MONSTER: // monster Truck
                points.add(new Point(535, 145));
                points.add(new Point(410, 140));
                points.add(new Point(300, 95));
                points.add(new Point(210, 145)); 
                points.add(new Point(90, 140));
                points.add(new Point(20, 225));
                points.add(new Point(45, 285));
                points.add(new Point(55, 345));
                points.add(new Point(140, 395));
                points.add(new Point(235, 380));
                points.add(new Point(305, 305));
                points.add(new Point(360, 355));
                points.add(new Point(435, 385));
                points.add(new Point(535, 370));
                points.add(new Point(540, 285));
                points.add(new Point(575, 230));
                break;
            case IMG_VI_MOTOR: // moto
                points.add(new Point(475, 175));
                points.add(new Point(430, 110));
                points.add(new Point(425, 40));
                points.add(new Point(240, 125)); 
                points.add(new Point(105, 105));
                points.add(new Point(35, 155));
                points.add(new Point(25, 250));
                points.add(new Point(35, 335));
                points.add(new Point(110, 390));
                points.add(new Point(225, 395));
                points.add(new Point(285, 345));
                points.add(new Point(370, 335));
                points.add(new Point(430, 380));
                points.add(new Point(535, 390));
                points.add(new Point(575, 335));
                points.add(new Point(560, 240));
                break;
            case IMG_VI_POLICE: // police
            	points.add(new Point(500, 90));
                points.add(new Point(435, 45));
                points.add(new Point(240, 45));
                points.add(new Point(200, 95)); 
                points.add(new Point(130, 145));
                points.add(new Point(45, 200));
                points.add(new Point(25, 280));
                points.add(new Point(40, 335));
                points.add(new Point(85, 400));
                points.add(new Point(165, 405));
                points.add(new Point(235, 380));
                points.add(new Point(305, 420));
                points.add(new Point(410, 420));
                points.add(new Point(445, 335));
                points.add(new Point(540, 375));
                points.add(new Point(575, 295));
                points.add(new Point(565, 195));
                break;
            case IMG_VI_TRUCK: // Truck
                points.add(new Point(535, 120));
                points.add(new Point(395, 75));
                points.add(new Point(165, 60));
                points.add(new Point(130, 135)); 
                points.add(new Point(50, 175));
                points.add(new Point(40, 295));
                points.add(new Point(100, 395));
                points.add(new Point(210, 360));
                points.add(new Point(305, 415));
                points.add(new Point(405, 360));
                points.add(new Point(575, 310));
                break;
            case IMG_VI_VAN: // van
                points.add(new Point(510, 85));
                points.add(new Point(340, 60));
                points.add(new Point(100, 80));
                points.add(new Point(25, 165)); 
                points.add(new Point(25, 300));
                points.add(new Point(130, 375));
                points.add(new Point(215, 355));
                points.add(new Point(320, 395));
                points.add(new Point(395, 365));
                points.add(new Point(545, 360));
                points.add(new Point(575, 170));
                break;
            case IMG_VI_WOK: // wok car
                points.add(new Point(545, 205));
                points.add(new Point(480, 150));
                points.add(new Point(355, 115));
                points.add(new Point(245, 105)); 
                points.add(new Point(195, 170));
                points.add(new Point(110, 175));
                points.add(new Point(55, 200));
                points.add(new Point(20, 275));
                points.add(new Point(75, 325));
                points.add(new Point(145, 365));
                points.add(new Point(220, 330));
                points.add(new Point(345, 325));
                points.add(new Point(415, 370));
                points.add(new Point(485, 330));
                points.add(new Point(565, 330));
                break;
            // mz
            case IMG_MZ_SAX:
                points.add(new Point(435, 215));
                points.add(new Point(425, 150));
                points.add(new Point(340, 140));
                points.add(new Point(300, 175)); 
                points.add(new Point(175, 85));
                points.add(new Point(45, 155));
                points.add(new Point(60, 235));
                points.add(new Point(155, 195));
                points.add(new Point(370, 410));
                points.add(new Point(480, 435));
                points.add(new Point(540, 390));
                points.add(new Point(520, 295));
                break;
            case IMG_MZ_PIANO:
                points.add(new Point(125, 355));
                points.add(new Point(310, 430));
                points.add(new Point(475, 340));
                points.add(new Point(505, 260)); 
                points.add(new Point(500, 165));
                points.add(new Point(535, 110));
                points.add(new Point(475, 90));
                points.add(new Point(505, 45));
                points.add(new Point(330, 45));
                points.add(new Point(245, 125));
                points.add(new Point(170, 135));
                points.add(new Point(60, 235));
                points.add(new Point(140, 290));
                break;
            case IMG_MZ_GUI:
                points.add(new Point(295, 100));
                points.add(new Point(255, 150));
                points.add(new Point(75, 125));
                points.add(new Point(25, 170)); 
                points.add(new Point(60, 230));
                points.add(new Point(230, 245));
                points.add(new Point(260, 320));
                points.add(new Point(320, 310));
                points.add(new Point(380, 360));
                points.add(new Point(475, 365));
                points.add(new Point(545, 295));
                points.add(new Point(570, 220));
                points.add(new Point(535, 145));
                points.add(new Point(440, 100));
                points.add(new Point(360, 135));
                break;
            case IMG_MZ_BANJO:
                points.add(new Point(535, 50));
                points.add(new Point(445, 40));
                points.add(new Point(405, 90));
                points.add(new Point(280, 165)); 
                points.add(new Point(210, 145));
                points.add(new Point(115, 145));
                points.add(new Point(45, 190));
                points.add(new Point(30, 275));
                points.add(new Point(55, 355));
                points.add(new Point(125, 420));
                points.add(new Point(260, 410));
                points.add(new Point(320, 345));
                points.add(new Point(305, 265));
                points.add(new Point(445, 160));
                points.add(new Point(510, 140));
                break;
            case IMG_MZ_DRUMS:
                points.add(new Point(420, 115));
                points.add(new Point(335, 160));
                points.add(new Point(300, 90));
                points.add(new Point(210, 65)); 
                points.add(new Point(75, 75));
                points.add(new Point(120, 165));
                points.add(new Point(140, 260));
                points.add(new Point(70, 360));
                points.add(new Point(175, 415));
                points.add(new Point(250, 405));
                points.add(new Point(360, 420));
                points.add(new Point(520, 385));
                points.add(new Point(475, 270));
                points.add(new Point(525, 200));
                break;
            case IMG_MZ_GUIE:
                points.add(new Point(520, 85));
                points.add(new Point(420, 115));
                points.add(new Point(280, 170));
                points.add(new Point(230, 135)); 
                points.add(new Point(175, 170));
                points.add(new Point(70, 165));
                points.add(new Point(20, 220));
                points.add(new Point(25, 300));
                points.add(new Point(80, 350));
                points.add(new Point(160, 375));
                points.add(new Point(220, 320));
                points.add(new Point(315, 285));
                points.add(new Point(285, 250));
                points.add(new Point(450, 195));
                points.add(new Point(545, 195));
                break;
            case IMG_MZ_BAL:
                points.add(new Point(495, 55));
                points.add(new Point(410, 105));
                points.add(new Point(290, 145));
                points.add(new Point(190, 115)); 
                points.add(new Point(35, 105));
                points.add(new Point(30, 220));
                points.add(new Point(60, 305));
                points.add(new Point(155, 405));
                points.add(new Point(250, 340));
                points.add(new Point(295, 235));
                points.add(new Point(420, 180));
                points.add(new Point(535, 180));
                
                break;
            case IMG_MZ_VIOLIN:
                points.add(new Point(530, 85));
                points.add(new Point(420, 90));
                points.add(new Point(380, 30));
                points.add(new Point(300, 125)); 
                points.add(new Point(235, 125));
                points.add(new Point(200, 185));
                points.add(new Point(110, 195));
                points.add(new Point(60, 255));
                points.add(new Point(75, 350));
                points.add(new Point(145, 405));
                points.add(new Point(185, 455));
                points.add(new Point(295, 345));
                points.add(new Point(360, 315));
                points.add(new Point(405, 255));
                points.add(new Point(425, 205));
                points.add(new Point(515, 195));
                
                break;
            // fruits
            case IMG_FR_PEAR:
                points.add(new Point(265, 160));
                points.add(new Point(225, 100));
                points.add(new Point(145, 35));
                points.add(new Point(120, 110));
                points.add(new Point(85, 200)); 
                points.add(new Point(50, 270));
                points.add(new Point(75, 345));
                points.add(new Point(145, 390));
                points.add(new Point(230, 375));
                points.add(new Point(290, 410));
                points.add(new Point(370, 405));
                points.add(new Point(465, 395));
                points.add(new Point(575, 370));
                points.add(new Point(515, 315));
                points.add(new Point(450, 240));
                points.add(new Point(380, 175));
                break;
            case IMG_FR_PEPPER:
                points.add(new Point(505, 85));
                points.add(new Point(375, 95));
                points.add(new Point(255, 45));
                points.add(new Point(155, 140));
                points.add(new Point(65, 280)); 
                points.add(new Point(60, 355));
                points.add(new Point(125, 370));
                points.add(new Point(160, 430));
                points.add(new Point(310, 425));
                points.add(new Point(445, 350));
                points.add(new Point(500, 240));
                points.add(new Point(460, 180));
                break;
            case IMG_FR_CARROT:
                points.add(new Point(545, 65));
                points.add(new Point(460, 45));
                points.add(new Point(350, 80));
                points.add(new Point(335, 165));
                points.add(new Point(255, 155));
                points.add(new Point(145, 240));
                points.add(new Point(25, 375));
                points.add(new Point(215, 320));
                points.add(new Point(315, 275));
                points.add(new Point(380, 225));
                points.add(new Point(460, 235));
                points.add(new Point(515, 195));
                points.add(new Point(545, 130));
                break;
            case IMG_FR_CHERRY:
                points.add(new Point(335, 40));
                points.add(new Point(270, 100));
                points.add(new Point(170, 150));
                points.add(new Point(95, 235));
                points.add(new Point(75, 340));
                points.add(new Point(175, 330)); 
                points.add(new Point(205, 390));
                points.add(new Point(280, 430));
                points.add(new Point(340, 415));
                points.add(new Point(410, 425));
                points.add(new Point(505, 375));
                points.add(new Point(510, 280));
                points.add(new Point(455, 220));
                points.add(new Point(410, 120));
                break;
            case IMG_FR_LEMON:
                points.add(new Point(485, 235));
                points.add(new Point(480, 135));
                points.add(new Point(410, 60));
                points.add(new Point(280, 35));
                points.add(new Point(170, 65));
                points.add(new Point(100, 155)); 
                points.add(new Point(65, 210));
                points.add(new Point(130, 245));
                points.add(new Point(205, 310));
                points.add(new Point(230, 380));
                points.add(new Point(295, 440));
                points.add(new Point(440, 440));
                points.add(new Point(500, 350));
                break;
            case IMG_FR_MELON:
                points.add(new Point(340, 40));
                points.add(new Point(270, 80));
                points.add(new Point(205, 130));
                points.add(new Point(185, 220));
                points.add(new Point(75, 250)); 
                points.add(new Point(110, 350));
                points.add(new Point(190, 410));
                points.add(new Point(335, 430));
                points.add(new Point(420, 370));
                points.add(new Point(485, 325));
                points.add(new Point(505, 225));
                points.add(new Point(465, 125));
                break;
            case IMG_FR_ORANGE:
                points.add(new Point(370, 50));
                points.add(new Point(240, 80));
                points.add(new Point(195, 185));
                points.add(new Point(125, 120)); 
                points.add(new Point(65, 195));
                points.add(new Point(55, 280));
                points.add(new Point(90, 375));
                points.add(new Point(140, 430));
                points.add(new Point(270, 435));
                points.add(new Point(310, 390));
                points.add(new Point(430, 390));
                points.add(new Point(515, 330));
                points.add(new Point(555, 230));
                points.add(new Point(520, 120));
                break;
            case IMG_FR_PEACH:
                points.add(new Point(340, 125));
                points.add(new Point(255, 60));
                points.add(new Point(145, 65));
                points.add(new Point(60, 130));
                points.add(new Point(35, 225)); 
                points.add(new Point(60, 320));
                points.add(new Point(145, 375));
                points.add(new Point(240, 390));
                points.add(new Point(305, 435));
                points.add(new Point(420, 440));
                points.add(new Point(505, 400));
                points.add(new Point(555, 320));
                points.add(new Point(525, 200));
                points.add(new Point(450, 140));
                break;
            case IMG_FR_APPLE:
                points.add(new Point(490, 80));
                points.add(new Point(325, 85));
                points.add(new Point(255, 30));
                points.add(new Point(125, 45));
                points.add(new Point(40, 115)); 
                points.add(new Point(25, 240));
                points.add(new Point(70, 335));
                points.add(new Point(170, 395));
                points.add(new Point(285, 385));
                points.add(new Point(355, 420));
                points.add(new Point(470, 420));
                points.add(new Point(560, 330));
                points.add(new Point(580, 220));
                points.add(new Point(545, 110));
                break;
            case IMG_FR_CORN:
                points.add(new Point(510, 90));
                points.add(new Point(360, 30));
                points.add(new Point(310, 110));
                points.add(new Point(200, 150)); 
                points.add(new Point(65, 195));
                points.add(new Point(160, 255));
                points.add(new Point(75, 335));
                points.add(new Point(80, 435));
                points.add(new Point(210, 420));
                points.add(new Point(350, 335));
                points.add(new Point(390, 400));
                points.add(new Point(500, 335));
                points.add(new Point(475, 250));
                points.add(new Point(515, 160));
                break;
            case IMG_FR_STRAW:
                points.add(new Point(295, 110));
                points.add(new Point(220, 70));
                points.add(new Point(100, 75));
                points.add(new Point(45, 140)); 
                points.add(new Point(40, 260));
                points.add(new Point(140, 405));
                points.add(new Point(225, 390));
                points.add(new Point(350, 420));
                points.add(new Point(475, 380));
                points.add(new Point(515, 275));
                points.add(new Point(570, 220));
                points.add(new Point(480, 160));
                points.add(new Point(435, 80));
                break;
            case IMG_FR_TOMATO:
                points.add(new Point(305, 40));
                points.add(new Point(195, 65));
                points.add(new Point(145, 120));
                points.add(new Point(120, 210));
                points.add(new Point(115, 315)); 
                points.add(new Point(195, 390));
                points.add(new Point(335, 430));
                points.add(new Point(430, 395));
                points.add(new Point(500, 295));
                points.add(new Point(485, 170));
                points.add(new Point(415, 95));
                break;
            case IMG_FR_WATER:
                points.add(new Point(460, 205));
                points.add(new Point(445, 120));
                points.add(new Point(340, 40));
                points.add(new Point(195, 50));
                points.add(new Point(105, 145)); 
                points.add(new Point(90, 275));
                points.add(new Point(155, 360));
                points.add(new Point(235, 385));
                points.add(new Point(290, 420));
                points.add(new Point(430, 415));
                points.add(new Point(520, 325));
                points.add(new Point(545, 225));
                break;
                // sports
            case IMG_SP_SOCCER:
                points.add(new Point(470, 325));
                points.add(new Point(515, 275));
                points.add(new Point(530, 190));
                points.add(new Point(490, 105));
                points.add(new Point(340, 45));
                points.add(new Point(225, 80));
                points.add(new Point(170, 175));
                points.add(new Point(85, 190));
                points.add(new Point(70, 355));
                points.add(new Point(195, 395));
                points.add(new Point(300, 425));
                points.add(new Point(445, 390));
                break;
            case IMG_SP_BOWL: // bullow 
                points.add(new Point(455, 35));
                points.add(new Point(365, 85));
                points.add(new Point(305, 60));
                points.add(new Point(270, 100));
                points.add(new Point(165, 55));
                points.add(new Point(100, 140)); 
                points.add(new Point(135, 190));
                points.add(new Point(125, 285));
                points.add(new Point(165, 375));
                points.add(new Point(245, 425));
                points.add(new Point(375, 420));
                points.add(new Point(445, 325));
                points.add(new Point(495, 240));
                points.add(new Point(475, 165));
                break;
            case IMG_SP_FOOT:  
                points.add(new Point(480, 200));
                points.add(new Point(440, 125));
                points.add(new Point(350, 70));
                points.add(new Point(235, 80));
                points.add(new Point(165, 150));
                points.add(new Point(70, 185)); 
                points.add(new Point(35, 280));
                points.add(new Point(25, 370));
                points.add(new Point(140, 405));
                points.add(new Point(235, 365));
                points.add(new Point(355, 385));
                points.add(new Point(470, 395));
                points.add(new Point(550, 340));
                points.add(new Point(560, 240));
                break;
            case IMG_SP_GOLF: //golf 
                points.add(new Point(360, 235));
                points.add(new Point(400, 170));
                points.add(new Point(390, 85));
                points.add(new Point(305, 40));
                points.add(new Point(210, 85));
                points.add(new Point(200, 170)); 
                points.add(new Point(240, 225));
                points.add(new Point(240, 420));
                points.add(new Point(360, 420));
                
                break;
            case IMG_SP_TABLE: // tabble t
                points.add(new Point(535, 295));
                points.add(new Point(420, 240));
                points.add(new Point(390, 130));
                points.add(new Point(310, 80));
                points.add(new Point(170, 70));
                points.add(new Point(60, 130)); 
                points.add(new Point(55, 250));
                points.add(new Point(125, 365));
                points.add(new Point(235, 390));
                points.add(new Point(300, 415));
                points.add(new Point(375, 350));
                points.add(new Point(495, 395));
                break;
            case IMG_SP_TENNIS:  //ten
                points.add(new Point(545, 170));
                points.add(new Point(460, 115));
                points.add(new Point(340, 110));
                points.add(new Point(270, 165));
                points.add(new Point(210, 235));
                points.add(new Point(25, 300)); 
                points.add(new Point(55, 380));
                points.add(new Point(235, 325));
                points.add(new Point(345, 350));
                points.add(new Point(455, 360));
                points.add(new Point(555, 350));
                points.add(new Point(565, 250));
                break;
            //food
            case IMG_FD_PIZZA:
                points.add(new Point(555, 390));
                points.add(new Point(495, 265));
                points.add(new Point(375,125));
                points.add(new Point(275, 40));
                points.add(new Point(170, 70));
                points.add(new Point(75, 135)); 
                points.add(new Point(35, 240));
                points.add(new Point(60, 330));
                points.add(new Point(245, 360));
                points.add(new Point(365, 385));
                break;
            case IMG_FD_POP: // pop
                points.add(new Point(95, 370));
                points.add(new Point(165, 430));
                points.add(new Point(245, 365));
                points.add(new Point(325, 350));
                points.add(new Point(470, 180));
                points.add(new Point(480, 115)); 
                points.add(new Point(415, 55));
                points.add(new Point(305, 55));
                points.add(new Point(145, 220));
                points.add(new Point(165, 290));
                break;
            case IMG_FD_POPCORN:
                points.add(new Point(145, 415));
                points.add(new Point(245, 425));
                points.add(new Point(295, 405));
                points.add(new Point(415, 420));
                points.add(new Point(460, 345));
                points.add(new Point(425, 310)); 
                points.add(new Point(460, 140));
                points.add(new Point(355, 50));
                points.add(new Point(260, 40));
                points.add(new Point(190, 85));
                points.add(new Point(140, 140));
                points.add(new Point(175, 295));
                points.add(new Point(155, 350));
                
                break;
            case IMG_FD_BURGER: //burg
                points.add(new Point(495, 140));
                points.add(new Point(410, 70));
                points.add(new Point(275, 50));
                points.add(new Point(120, 90));
                points.add(new Point(65, 205));
                points.add(new Point(80, 290)); 
                points.add(new Point(115, 390));
                points.add(new Point(285, 415));
                points.add(new Point(470, 380));
                points.add(new Point(520, 295));
                break;
            case IMG_FD_FRIES:
                points.add(new Point(305, 410));
                points.add(new Point(405, 425));
                points.add(new Point(465, 55));
                points.add(new Point(405, 80));
                points.add(new Point(310, 40));
                points.add(new Point(250, 80)); 
                points.add(new Point(140, 65));
                points.add(new Point(205, 425));
                break;
            case IMG_FD_HOT:
                points.add(new Point(515, 285));
                points.add(new Point(570, 210));
                points.add(new Point(545, 120));
                points.add(new Point(425, 130));
                points.add(new Point(300, 140));
                points.add(new Point(175, 130)); 
                points.add(new Point(65, 120));
                points.add(new Point(30, 210));
                points.add(new Point(85, 285));
                points.add(new Point(175, 355));
                points.add(new Point(300, 375));
                points.add(new Point(425, 355));
                break;
            case IMG_FD_ICE:
                points.add(new Point(390, 435));
                points.add(new Point(420, 250));
                points.add(new Point(470, 185));
                points.add(new Point(410, 115));
                points.add(new Point(355, 40));
                points.add(new Point(220, 35));
                points.add(new Point(175, 105));
                points.add(new Point(140, 195));
                points.add(new Point(175, 250));
                points.add(new Point(210, 435));
                break;
            case IMG_FD_MUFFIN:
                points.add(new Point(480, 380));
                points.add(new Point(495, 270));
                points.add(new Point(550, 200));
                points.add(new Point(465, 130));
                points.add(new Point(350, 35));
                points.add(new Point(205, 55));
                points.add(new Point(115, 140));
                points.add(new Point(75, 230));
                points.add(new Point(120, 270));
                points.add(new Point(155, 395));
                points.add(new Point(235, 430));
                points.add(new Point(380, 430));
                break;
            case IMG_FD_SAND:
                points.add(new Point(40, 360));
                points.add(new Point(165, 370));
                points.add(new Point(335, 355));
                points.add(new Point(490, 300));
                points.add(new Point(565, 260));
                points.add(new Point(545, 150));
                points.add(new Point(420, 115));
                points.add(new Point(275, 105));
                points.add(new Point(185, 75));
                points.add(new Point(115, 155));
                points.add(new Point(30, 235));
                break;
            case IMG_FD_TACO:
                points.add(new Point(90, 405));
                points.add(new Point(215, 425));
                points.add(new Point(535, 230));
                points.add(new Point(515, 130));
                points.add(new Point(415, 60));
                points.add(new Point(290, 50));
                points.add(new Point(150, 110));
                points.add(new Point(70, 230));
                points.add(new Point(65, 335));
                break;
            // Used for any code that has no dot list of its own, so an out-of-range saved index
            // still gives a playable three-dot round.
            default:
                points.add(new Point(385, 40));
                points.add(new Point(300, 90));
                points.add(new Point(215, 40));
                break;
            }
            // Converts the reference coordinates to panel pixels in place. The Points are new on
            // every load, so each is scaled exactly once.
            for (Point p : points){
                // horizontal shift that centers the picture after it was shrunk to fit below the top margin
                float w = (screenWidth-marginX*2) - ((screenWidth-marginX*2) * ((screenHeight-marginY)/screenHeight));
                // On 800x480, w = 600 - 600*460/480 = 25, so a reference point (300, 240) maps to
                // x = (int)(287.5+12.5) = 300 and y = (int)(230) + 20 = 250.
                p.x = (int)(p.x  * resizeParamW + (w)/2);
                p.y = (int)(p.y * (resizeParamH))+marginY;
            }
            // The path and the loose segment both start on the first dot, so the first draw shows
            // a zero-length segment.
            mLinesPath.moveTo(points.get(0).x, points.get(0).y);
            mX = points.get(0).x;
            mY = points.get(0).y;
            // In mode 1 the next dot is marked and animated right away; in mode 0 the 4000 ms
            // countdown starts; other modes leave hints off.
            if (helpType == 1){
                isHint = true;
                isPlayAnimHint = true;
            } else if (helpType == 0) {
                checkHint();
            }
            // Asks for a redraw so the new dots appear.
            postInvalidate();
        }
        
        /**
         * Plays a sound tied to the finished picture once the win fade ends. Only the worm code
         * has a sound; every other code, including every non-animal code that matches no case,
         * stays silent.
         */
        private void playImageSound() {

            switch(skinTypeGame*100+skinChoiseGame){
            case IMG_AN_WORM: Sounds.playSound(Sounds.RAW_stop); break;
            case IMG_AN_BAT: break;
            case IMG_AN_CAT: break;
            case IMG_AN_BEAR: break;
            case IMG_AN_BEE: break;
            case IMG_AN_BUT: break;
            case IMG_AN_ELEP: break;
            case IMG_AN_HIPP: break;
            case IMG_AN_KANG: break;
            case IMG_AN_MSE: break;
            case IMG_AN_PEAC: break;
            case IMG_AN_ZEB: break;
            case IMG_AN_GIRA: break;
            case IMG_AN_OWL: break;
            case IMG_AN_GOAT: break;
            }
        }
        
        /**
         * Only defers to View; the dot positions come from the display metrics read in onCreate
         * and are not recomputed on a size change.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

        }

        /**
         * Paints the round from the panel state: the committed path, the loose segment, then each
         * dot with its marker and label, later ones on top. It also starts a requested hint
         * animation and keeps iv's visibility in step with isWin.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            if (isShowPath){
                // The hint animation is started from the draw pass. The request flag is cleared
                // only when the animation starts, in AnimHintNotifier.
                if (isPlayAnimHint){
                    playHintAnimation();
                }
                for (Path p : paths) {
                    canvas.drawPath(p, mLinePaint);
                }
                // The loose segment from the last reached dot to the finger, drawn only while the
                // round is in play.
                if (!isWin) {
                    canvas.drawLine(points.get(currentPoint).x, points.get(currentPoint).y, mX, mY, mLinePaint);
                }
                for (int i = 0; i < points.size(); i++) {
                    Point pt = points.get(i); 
                    // Reached dots, index 0 to currentPoint, get mCirR; the dot right after them
                    // gets mCirG only while isHint is set; all the rest get mCirB.
                    if (i<=currentPoint){
                        canvas.drawBitmap(mCirR, (pt.x-(mCirR.getWidth()/2)), (pt.y-(mCirR.getHeight()/2)), null);
                    }else if (isHint && i==currentPoint+1){
                        canvas.drawBitmap(mCirG, (pt.x-(mCirG.getWidth()/2)), (pt.y-(mCirG.getHeight()/2)), null);
                    }else{ 
                        canvas.drawBitmap(mCirB, (pt.x-(mCirB.getWidth()/2)), (pt.y-(mCirB.getHeight()/2)), null);
                    }
                    // The label bitmap for dot i is centered on the dot over its marker.
                    canvas.drawBitmap(numBM[i], (pt.x-(numBM[i].getWidth()/2)), (pt.y-(numBM[i].getHeight()/2)), null);
                }

            }
            // The picture follows isWin on every draw, so it appears on the first redraw after the
            // last dot is reached, which is the invalidate in onTouch.
            if (!isWin){
                iv.setVisibility(View.GONE); 
                
            }else{
                iv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A press runs the same hit test as a move, so tapping right on the next dot counts.
         */
        private void touch_start(float x, float y) {
            touch_move(x,y);
        }

        /**
         * Moves the loose segment's end to the finger and checks whether the finger is inside the
         * square of size 2*FIND_TOLERANCE around the next dot. With tolerance 43.1 and the next
         * dot at (300, 250), a touch at (330, 280) hits, while (345, 250) misses because 45 is not
         * below 43.1.
         */
        private void touch_move(float x, float y) {
            mX = x;
            mY = y;
            // Each axis is tested separately, so the hit area is a square, not a circle.
            boolean isFoundNextX = Math.abs(points.get(currentPoint+1).x - mX) < FIND_TOLERANCE;
            boolean isFoundNextY = Math.abs(points.get(currentPoint+1).y - mY) < FIND_TOLERANCE;

            if (isFoundNextX && isFoundNextY) {
				// Called before the increment, so it receives the index of the dot being left;
				// playNumSound adds 2 to name the dot just reached.
				playNumSound(currentPoint, numType);
                // The first connection fades the buttons out and hides them for the rest of the
                // round.
                if (currentPoint == 0){
                    buttonsFadeIn(true);
                }
                currentPoint++;
                // Commits the segment to the newly reached dot; the loose segment now starts
                // there.
                mLinesPath.lineTo(points.get(currentPoint).x, points.get(currentPoint).y);
                // After each step the hint is either shown again at once (mode 1) or its 4000 ms
                // countdown restarts (mode 0).
                if (helpType == 1){
                    isHint = true;
                    isPlayAnimHint = true;
                } else if (helpType == 0) {
                    checkHint();
                }
                // Reaching the last dot closes the outline back to dot 0 and starts the win
                // sequence. isWin then makes onTouch ignore all later input, so index
                // currentPoint+1 is never read past the end.
                if (currentPoint == points.size() - 1) {
                    mLinesPath.lineTo(points.get(0).x, points.get(0).y);
                    isWin = true;
                    playWin();
                }
            }
        }
        
		private void playNumSound(int currentPoint, int numType) {
				// numType picks the sound set. Set 0 uses RAW_en_2 to RAW_en_26 for numbers 2 to 26.
				// Sets 1 and 2 share RAW_en_b to RAW_en_z. Any other numType plays RAW_beep for every
				// point.
				switch (numType) {
				case 0: {
					// currentPoint+2 is the 1-based number of the dot just reached. Leaving index
					// 0 for index 1 gives 2, which matches numBM[1], the second label.
					switch (currentPoint + 2) {
					case 1: {
						Sounds.playSound(Sounds.RAW_en_1);
						break;
					}
					case 2: {
						Sounds.playSound(Sounds.RAW_en_2);
						break;
					}

					case 3: {
						Sounds.playSound(Sounds.RAW_en_3);
						break;
					}
					case 4: {
						Sounds.playSound(Sounds.RAW_en_4);
						break;
					}
					case 5: {
						Sounds.playSound(Sounds.RAW_en_5);
						break;
					}
					case 6: {
						Sounds.playSound(Sounds.RAW_en_6);
						break;
					}
					case 7: {
						Sounds.playSound(Sounds.RAW_en_7);
						break;
					}
					case 8: {
						Sounds.playSound(Sounds.RAW_en_8);
						break;
					}
					case 9: {
						Sounds.playSound(Sounds.RAW_en_9);
						break;
					}
					case 10: {
						Sounds.playSound(Sounds.RAW_en_10);
						break;
					}
					case 11: {
						Sounds.playSound(Sounds.RAW_en_11);
						break;
					}
					case 12: {
						Sounds.playSound(Sounds.RAW_en_12);
						break;
					}
					case 13: {
						Sounds.playSound(Sounds.RAW_en_13);
						break;
					}
					case 14: {
						Sounds.playSound(Sounds.RAW_en_14);
						break;
					}
					case 15: {
						Sounds.playSound(Sounds.RAW_en_15);
						break;
					}
					case 16: {
						Sounds.playSound(Sounds.RAW_en_16);
						break;
					}
					case 17: {
						Sounds.playSound(Sounds.RAW_en_17);
						break;
					}
					case 18: {
						Sounds.playSound(Sounds.RAW_en_18);
						break;
					}
					case 19: {
						Sounds.playSound(Sounds.RAW_en_19);
						break;
					}
					case 20: {
						Sounds.playSound(Sounds.RAW_en_20);
						break;
					}

					case 21: {
						Sounds.playSound(Sounds.RAW_en_21);
						break;
					}
					case 22: {
						Sounds.playSound(Sounds.RAW_en_22);
						break;
					}
					case 23: {
						Sounds.playSound(Sounds.RAW_en_23);
						break;
					}
					case 24: {
						Sounds.playSound(Sounds.RAW_en_24);
						break;
					}
					case 25: {
						Sounds.playSound(Sounds.RAW_en_25);
						break;
					}
					case 26: {
						Sounds.playSound(Sounds.RAW_en_26);
						break;
					}
					}

					break;
				}
				case 1: // little
				case 2: // up
				{
					// The letter sets use the same 1-based numbering; for example, reaching index
					// 2 gives 4 - 1 = 3... more exactly, leaving index 2 for index 3 gives 4 and
					// plays RAW_en_d.
					switch (currentPoint + 2) {
					case 1: {
						Sounds.playSound(Sounds.RAW_en_a);
						break;
					}
					case 2: {
						Sounds.playSound(Sounds.RAW_en_b);
						break;
					}

					case 3: {
						Sounds.playSound(Sounds.RAW_en_c);
						break;
					}
					case 4: {
						Sounds.playSound(Sounds.RAW_en_d);
						break;
					}
					case 5: {
						Sounds.playSound(Sounds.RAW_en_e);
						break;
					}
					case 6: {
						Sounds.playSound(Sounds.RAW_en_f);
						break;
					}
					case 7: {
						Sounds.playSound(Sounds.RAW_en_g);
						break;
					}
					case 8: {
						Sounds.playSound(Sounds.RAW_en_h);
						break;
					}
					case 9: {
						Sounds.playSound(Sounds.RAW_en_i);
						break;
					}
					case 10: {
						Sounds.playSound(Sounds.RAW_en_j);
						break;
					}
					case 11: {
						Sounds.playSound(Sounds.RAW_en_k);
						break;
					}
					case 12: {
						Sounds.playSound(Sounds.RAW_en_l);
						break;
					}
					case 13: {
						Sounds.playSound(Sounds.RAW_en_m);
						break;
					}
					case 14: {
						Sounds.playSound(Sounds.RAW_en_n);
						break;
					}
					case 15: {
						Sounds.playSound(Sounds.RAW_en_o);
						break;
					}
					case 16: {
						Sounds.playSound(Sounds.RAW_en_p);
						break;
					}
					case 17: {
						Sounds.playSound(Sounds.RAW_en_q);
						break;
					}
					case 18: {
						Sounds.playSound(Sounds.RAW_en_r);
						break;
					}
					case 19: {
						Sounds.playSound(Sounds.RAW_en_s);
						break;
					}
					case 20: {
						Sounds.playSound(Sounds.RAW_en_t);
						break;
					}

					case 21: {
						Sounds.playSound(Sounds.RAW_en_u);
						break;
					}
					case 22: {
						Sounds.playSound(Sounds.RAW_en_v);
						break;
					}
					case 23: {
						Sounds.playSound(Sounds.RAW_en_w);
						break;
					}
					case 24: {
						Sounds.playSound(Sounds.RAW_en_x);
						break;
					}
					case 25: {
						Sounds.playSound(Sounds.RAW_en_y);
						break;
					}
					case 26: {
						Sounds.playSound(Sounds.RAW_en_z);
						break;
					}
					}

					break;
				}
				default:
					Sounds.playSound(Sounds.RAW_beep);
				}
			}

        /**
         * Shows hintIv only while a hint flight runs, and releases its images afterwards.
         */
        private final class AnimHintNotifier implements AnimationListener {

            @Override
            public void onAnimationRepeat(Animation animation) {}

            /**
             * Showing the overlay here keeps it hidden until the animation really starts. Clearing
             * the request flag stops later draws from starting the hint again.
             */
            @Override
            public void onAnimationStart(Animation animation) {
                hintIv.setVisibility(View.VISIBLE);
                isPlayAnimHint = false;
            }

            /**
             * Hides the overlay and drops its label bitmap and background, so the view holds no
             * reference to numBM between hints.
             */
            @Override
            public void onAnimationEnd(Animation animation) {
                hintIv.setVisibility(View.GONE);
                hintIv.setImageBitmap(null);
                hintIv.setBackgroundDrawable(null);
            }
            
        }
        
        /**
         * Restarts the hint countdown: any pending task is cancelled, the hint marker is switched
         * off at once, and a new task is scheduled to turn it back on after mTaskIntervalInMillis.
         * loadGame and touch_move call it in mode 0, so the hint appears only after 4000 ms
         * without progress.
         */
        private void checkHint() {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            // purge drops cancelled tasks from the timer's queue, so repeated restarts do not pile
            // them up.
            if (mTimer != null) {
                mTimer.purge();
            }
            // Cleared before rescheduling, so a hint showing for the previous dot disappears as
            // soon as the player moves on.
            isHint = false;
            isPlayAnimHint = false;

            // run() executes on the Timer's background thread, so it only sets flags and uses
            // postInvalidate, which can be called off the UI thread; the animation itself starts
            // later in onDraw on the UI thread.
            mTimerTask = new TimerTask() {
                public void run() {
                    isHint = true;
                    isPlayAnimHint = true;
                    postInvalidate();
                }
            };
            // Scheduling throws IllegalStateException if mTimer has been cancelled. The timer itself
            // is cancelled only in the activity's onDestroy, so it stays usable while the game runs.
            mTimer.schedule(mTimerTask, mTaskIntervalInMillis);
        }
        
        /**
         * Flies the next dot's label in from 1.5x size onto its final place over 750 ms. It is
         * called from onDraw while isPlayAnimHint is set.
         */
        private void playHintAnimation() {
            // After the last dot there is no next dot to hint.
            if (currentPoint == points.size()-1){
                return;
            }
            AnimHintNotifier animHintNotifier = new AnimHintNotifier();
            // Brings the overlay above the panel and iv, since it was added to the layout first
            // and would otherwise draw beneath them.
            hintIv.bringToFront();
            // The overlay shows the same marker drawable used for mCirG, with the next label on
            // top, so it looks like the hinted dot.
            hintIv.setBackgroundResource(R.drawable.ro);
            hintIv.setImageBitmap(numBM[currentPoint+1]);
            Point pt = points.get(currentPoint+1);
            // hintIv was added without layout rules, so it sits at mainlayout's top-left and the
            // offsets act as positions in mainlayout; marginX turns panel x into layout x, and y
            // needs no shift because the panel has no top margin. With the dot at (300, 250),
            // marginX 100 and a 60x60 marker, the flight goes from (355, 205) to (370, 220),
            // centered on (400, 250) at both ends.
            TranslateAnimation ta = new TranslateAnimation (marginX+pt.x-(mCirG.getWidth()/2)*3/2,marginX+pt.x-(mCirG.getWidth()/2) ,
                    (pt.y-(mCirG.getHeight()/2)*3/2),(pt.y-(mCirG.getHeight()/2))
                    );
            ta.setDuration (750);
            // The four-argument ScaleAnimation scales about the view's top-left corner, which is
            // why the translate's start point is offset by 1.5 times half the marker size.
            ScaleAnimation sa = new ScaleAnimation(1.5f, 1f, 1.5f, 1f);
            sa.setDuration(750);
            // The listener is attached to the translate part of the set.
            ta.setAnimationListener(animHintNotifier);
            
            // true makes the two parts share one interpolator, so size and position change in
            // step.
            AnimationSet setAnimation = new AnimationSet(true);
            setAnimation.addAnimation (sa);
            setAnimation.addAnimation (ta);
            // Keeps the final transform after the animation ends instead of snapping back to the
            // overlay's top-left.
            setAnimation.setFillAfter(true);
            hintIv.startAnimation(setAnimation);
        }
        
        /**
         * On lift, the loose segment collapses back onto the last reached dot; progress made so
         * far is kept.
         */
        private void touch_up(float x, float y) {
            mX = points.get(currentPoint).x;
            mY = points.get(currentPoint).y;
        }

        /**
         * Fades the full picture in over 2500 ms; AnimNotifierMainImg plays the win sound when the
         * fade starts and hides the dots and lines when it ends.
         */
        private void playWin(){
            AnimNotifierMainImg animNotifier = new AnimNotifierMainImg();
            AlphaAnimation aa = new AlphaAnimation (0.0f , 1.0f);
            aa.setDuration(2500);
            // The listener carries the rest of the win sequence, so the buttons come back only
            // after the picture has fully appeared.
            aa.setAnimationListener(animNotifier);
            AnimationSet setAnimation = new AnimationSet(true);
            //Adding Animation Set elements
            setAnimation.addAnimation (aa);
            iv.startAnimation(setAnimation);
            if (!mIsPremium){
	            // Each completed picture counts down the stored launch_count, starting from a
	            // default of LAUNCHES_UNTIL_ADS. checkForAds shows an interstitial once it reaches 0
	            // or less. Premium users never change the counter.
	            long launch_count = gameStats.getLong("launch_count", Constants.LAUNCHES_UNTIL_ADS);
				--launch_count;
				prefEditor.putLong("launch_count", launch_count);
				prefEditor.commit();
            }
        }
        /**
         * Despite the name, true fades the buttons out (alpha 1 to 0) and AnimNotifierButtons then
         * sets them GONE; false fades them in and makes them visible.
         */
        private void buttonsFadeIn(boolean isReverse) {
            AnimNotifierButtons animNotifier = new AnimNotifierButtons(isReverse);
            AlphaAnimation aa;
            if(isReverse){
                aa = new AlphaAnimation (1.0f , 0.0f);
            }else{
                aa = new AlphaAnimation (0.0f , 1.0f);
            }
            // Both directions take 1500 ms.
            aa.setDuration(1500);
            aa.setAnimationListener(animNotifier);
            AnimationSet setAnimation = new AnimationSet(true);
            //Adding Animation Set elements
            setAnimation.addAnimation (aa);
            // One AnimationSet instance is started on all three buttons, so they fade together,
            // and the listener's end handler updates all three.
            rightButton.startAnimation(setAnimation);
            leftButton.startAnimation(setAnimation);
            homeButton.startAnimation(setAnimation);
        }
        /**
         * Routes touch events to the trace logic while the round is in play and redraws after each
         * one.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // After a win, touches are ignored until loadGame clears isWin.
            if(!isWin){
                float x = event.getX();
                float y = event.getY();

                // Only press, move and lift are handled; other actions, such as a cancel, change
                // nothing.
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up(x, y);
                    invalidate();
                    break;
                }
            }
            // Returning true for every event, including the press, keeps the move and lift events
            // coming to this listener.
            return true;
        }

        
        /**
         * Sets button visibility around a fade: visible from the start of a fade-in so the fade
         * can be seen, and GONE at the end of a fade-out so the buttons take no touches while
         * hidden.
         */
        private final class AnimNotifierButtons implements AnimationListener {
        boolean isReverse;
        public AnimNotifierButtons(boolean isRev) {
        isReverse = isRev;
        }
        @Override public void onAnimationRepeat(Animation animation) {}

        /**
         * Only a fade-in acts at the start; a fade-out leaves the buttons visible until it ends.
         */
        @Override public void onAnimationStart(Animation animation) {
        if (!isReverse){
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        homeButton.setVisibility(View.VISIBLE);
        }
        }
        
        /**
         * Sets the final state for either direction.
         */
        @Override public void onAnimationEnd(Animation animation) {
        if (isReverse){
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.GONE);
        } else {
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        homeButton.setVisibility(View.VISIBLE);
        }
        }
        }
        /**
         * Runs the win sequence around the picture fade: the win sound at the start; at the end,
         * the path is hidden, the buttons return and the picture's own sound plays.
         */
        private final class AnimNotifierMainImg implements AnimationListener {
        public AnimNotifierMainImg() {}
        @Override public void onAnimationRepeat(Animation animation) {}
        /**
         * Plays as soon as the picture starts to appear.
         */
        @Override public void onAnimationStart(Animation animation) {
        Sounds.playSound(Sounds.RAW_win);
        }
        
        /**
         * Setting isShowPath to false makes the next draw skip the dots and lines, leaving only
         * the revealed picture.
         */
        @Override public void onAnimationEnd(Animation animation) {
            isShowPath = false;
        buttonsFadeIn(false);
        playImageSound();
        }
        }
        
        } // DrawingPanel
    
    /**
     * Steps back one picture, saves the new position, reloads the panel and may show an ad. In
     * mixed mode the order runs by index, then by category, (0,0), (1,0) ... (5,0), (0,1) and so
     * on, and left walks it backwards. In single-category mode only that category's index moves,
     * wrapping around.
     */
    public void onleft(View v) {
    	
		// Stops a hint still pending for the outgoing picture before the new round begins.
		if (dp.mTimerTask != null) {
			dp.mTimerTask.cancel();
		}
		if (dp.mTimer != null) {
			dp.mTimer.purge();
		}
		if (isMix) {
			// Left from category 0 wraps to category 5 at the previous index. For example, (0,10)
			// becomes (5,9), and (0,0) becomes (5,14), the highest index the sequence allows.
			--skinTypeMain;
			if (skinTypeMain < 0) {
				skinTypeMain = 5;
				--skinChoiseMain;
				if (skinChoiseMain < 0) {
					skinChoiseMain = 14;
					skinTypeMain = 5;
				}
			}
			// Skips positions past the end of a category. If category 5 has fewer than 15
			// pictures, (5,14) moves down through categories 4, 3 and so on until it reaches one
			// whose SKIN_CHOICE_COUNT is above 14, wrapping to a lower index when category 0 is
			// passed.
			while (skinTypeMain < 6
					&& skinChoiseMain >= Constants.SKIN_CHOICE_COUNT[skinTypeMain]) {
				--skinTypeMain;
				if (skinTypeMain < 0) {
					skinTypeMain = 5;
					--skinChoiseMain;
					if (skinChoiseMain < 0) {
						skinChoiseMain = 14;
						skinTypeMain = 5;
					}
				}
			}
			if(skinTypeMain == 6){
				skinChoiseMain = 14;
				skinTypeMain = 5;
			}
		} else{
			// Single-category mode: index 0 wraps to SKIN_CHOICE_COUNT[skinType]-1, for example 0
			// becomes 5 in a category of 6.
			skinChoise[skinType]= skinChoise[skinType]-1;
			if (skinChoise[skinType] < 0){
				skinChoise[skinType] = Constants.SKIN_CHOICE_COUNT[skinType]-1; 
			}
		}

		// Saves the mixed position and all six category indexes, so the next visit resumes at this
		// picture in either mode.
		prefEditor.putInt("skinChoiseMain", skinChoiseMain);
		prefEditor.putInt("skinTypeMain", skinTypeMain);
		prefEditor.putInt("skinChoise0", skinChoise[0]);
		prefEditor.putInt("skinChoise1", skinChoise[1]);
		prefEditor.putInt("skinChoise2", skinChoise[2]);
		prefEditor.putInt("skinChoise3", skinChoise[3]);
		prefEditor.putInt("skinChoise4", skinChoise[4]);
		prefEditor.putInt("skinChoise5", skinChoise[5]);
		
		prefEditor.putInt("skinType", skinType);
		prefEditor.commit();
		
		// skinTypeGame and skinChoiseGame still describe the picture being left, because loadGame
		// has not run yet.
		Analytics.trackEvent(this, "Clicks", "Button", "page_play_onleft_"+skinTypeGame+"_"+skinChoiseGame, 1L);
		Sounds.playSound(Sounds.RAW_click);
		// The new round loads first, then checkForAds may cover it with an interstitial if the win
		// counter has run out.
		dp.loadGame();
		checkForAds();
	}
    
    /**
     * Steps forward one picture through the same order onleft walks backwards, saves the position,
     * reloads the panel and may show an ad.
     */
    public void onright(View v) {
    	
		if (dp.mTimerTask != null) {
			dp.mTimerTask.cancel();
		}
		if (dp.mTimer != null) {
			dp.mTimer.purge();
		}
		if (isMix) {
			// Right from category 5 wraps to category 0 at the next index. For example, (5,9)
			// becomes (0,10), and (5,14) goes past index 14 and returns to (0,0).
			++skinTypeMain;
			if (skinTypeMain == 6) {
				skinTypeMain = 0;
				++skinChoiseMain;
				if (skinChoiseMain == 15) {
					skinChoiseMain = 0;
					skinTypeMain = 0;
				}
			}
			// Skips positions past the end of a category. If category 1 has only 10 pictures,
			// (1,10) moves on to category 2 and beyond until it finds a category with more than
			// 10, or wraps to the next index after category 5.
			while (skinTypeMain < 6
					&& skinChoiseMain >= Constants.SKIN_CHOICE_COUNT[skinTypeMain]) {
				++skinTypeMain;
				if (skinTypeMain == 6) {
					skinTypeMain = 0;
					++skinChoiseMain;
					if (skinChoiseMain == 15) {
						skinChoiseMain = 0;
						skinTypeMain = 0;
					}
				}
			}
			if(skinTypeMain == 6){
				skinTypeMain = 0;
				skinChoiseMain = 0;
			}
		}else{
			// Single-category mode: the index wraps to 0 on reaching SKIN_CHOICE_COUNT[skinType],
			// for example 5 becomes 0 in a category of 6.
			skinChoise[skinType]++;
			if (skinChoise[skinType] == Constants.SKIN_CHOICE_COUNT[skinType]){
				skinChoise[skinType] = 0;
			}
		}
		// Same save set as onleft, so both directions leave the preferences in one consistent
		// shape.
		prefEditor.putInt("skinChoiseMain", skinChoiseMain);
		prefEditor.putInt("skinTypeMain", skinTypeMain);
		prefEditor.putInt("skinChoise0", skinChoise[0]);
		prefEditor.putInt("skinChoise1", skinChoise[1]);
		prefEditor.putInt("skinChoise2", skinChoise[2]);
		prefEditor.putInt("skinChoise3", skinChoise[3]);
		prefEditor.putInt("skinChoise4", skinChoise[4]);
		prefEditor.putInt("skinChoise5", skinChoise[5]);
		
		prefEditor.putInt("skinType", skinType);
		prefEditor.commit();
		
		// Logs the picture being left, before loadGame switches to the new one.
		Analytics.trackEvent(this, "Clicks", "Button", "page_play_onright_"+skinTypeGame+"_"+skinChoiseGame, 1L);
		Sounds.playSound(Sounds.RAW_click);
		dp.loadGame();
		checkForAds();
	}
    
    /**
     * Plays the click sound, returns RESULT_OK with an empty Intent to the caller and closes the
     * screen. The hint timer is stopped later, in onDestroy.
     */
    public void onhome(View v) {
        Sounds.playSound(Sounds.RAW_click);
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    } //onhome

    
    /**
     * onRestart through onStop only pass through to Activity; nothing pauses the hint timer, so a
     * scheduled hint can still fire while the screen is in the background.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancels the panel's Timer, which ends its background thread and discards any pending hint.
     * After this the timer can no longer schedule tasks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dp.mTimer.cancel();
    }
    
    /**
     * Writes the round's progress to the bundle: the reached dot, whether the buttons and the
     * picture are showing, the loose segment's end, and the win and path flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    
        outState.putInt("currentPoint", dp.currentPoint);
        outState.putBoolean("showButtons", leftButton.isShown());
        outState.putBoolean("showImage", dp.iv.isShown());
        outState.putFloat("mx", dp.mX);
        outState.putFloat("my", dp.mY);
        outState.putBoolean("isWin", dp.isWin);
        outState.putBoolean("isShowPath", dp.isShowPath);
        super.onSaveInstanceState(outState);
    }

/**
 * Only passes through to Activity; the panel's state comes from loadGame, not from the bundle.
 */
@Override public void onRestoreInstanceState(Bundle savedInstanceState) {
super.onRestoreInstanceState(savedInstanceState);

}

/**
 * Passes the result on to Activity and logs the returned Intent, which may be null.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Log.w(TAG, "onActivityResult data is: " + data);
}
}
