/*
 * Shows a category's pictures one at a time, either one category's items or random items in slide
 * mode, advancing on a timer, on taps, or backwards. The inherited items list and the position
 * index are the shared state. showNext moves position, reshuffles at the end of the list and loads
 * the picture at position through Picasso. The animation listeners and async tasks created in
 * loadViews and startAutoSlide drive the following steps. Each completed pass through the list
 * counts toward maxRotations, and isSessionOver finishes the activity once that count is reached.
 * The last position and the ad count go back to the caller as the activity result. Position, pass
 * count and items survive rotation through the saved state.
 */
package com.norrilix.okuloncesi.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.norrilix.okuloncesi.R;
import com.norrilix.okuloncesi.model.Resource;
import com.norrilix.okuloncesi.shared.ResourceLoader;
import com.squareup.picasso.Picasso;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class CategoryActivity extends BaseActivity {
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = CategoryActivity.class.getSimpleName();
    /**
     * Slide-in and slide-out animations, both set to 1000 ms with their listeners in loadViews;
     * they stay null when the list is empty.
     */
    Animation slideInAnimation;
    Animation slideOutAnimation;
    boolean isAnimating;
    Integer category;
    ImageView resourceImage;
    /**
     * Set only by markSlideReady; until then nextImage ignores taps.
     */
    boolean slideReady;
    boolean paused;
    /**
     * Taken from the "slide" extra; it selects random items and the slide sound instead of one
     * category's items and sound.
     */
    boolean slideMode;
    AsyncTask autoSlideTask;
    protected String currentSoundPath;
    /**
     * Index into items of the picture on screen; showNext moves it forward and prev steps it back.
     */
    int position;
    /**
     * When true, a finished pass is not reshuffled, so the list order is kept.
     */
    private boolean random;
    private Animation.AnimationListener slideInListener;
    private Animation.AnimationListener slideOutListener;
    private ImageView pauseButton;
    /**
     * Passes through the list allowed before the session ends; loadViews lowers it to 2 for
     * category 1.
     */
    private int maxRotations = 3;
    /**
     * Completed passes, counted by showNext and compared with maxRotations.
     */
    private int shuffleCount;
    /**
     * In slide mode, how many times the list was reloaded since shuffleCount last rose; it runs
     * from 0 to 3.
     */
    private int slidesSinceReshuffle;
    private int stepCount;
    /**
     * Read from the "admobCount" extra and only handed back in the result.
     */
    private int admobCount;
    private boolean adShown;

    // shows or hides the control buttons
    private void setButtonsVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the layout space of the button row.
        final LinearLayout ll = (LinearLayout) findViewById(R.id.btnLayout);
        if (show)
            ll.setVisibility(View.VISIBLE);
        else
            ll.setVisibility(View.INVISIBLE);
    }

    // plays the slide sound in slide mode, otherwise the sound of the current category
    static void playCategorySound(CategoryActivity activity) {
        if (activity.slideMode) {
            activity.playAndWait("turkish/sound/system/slide_category.ogg");
        } else {
            activity.playAndWait(ResourceLoader.systemSoundPath(activity.category));
        }
    }

    /**
     * Allows taps on the next button and always returns true.
     */
    static boolean markSlideReady(CategoryActivity activity) {
        activity.slideReady = true;
        return true;
    }

    static void showButtons(CategoryActivity activity) {
        activity.setButtonsVisible(true);
    }

    /**
     * Slide mode fetches random items; otherwise the current category's items are loaded, so
     * category must already be set.
     */
    private List loadResources() {
        return slideMode
                ? ResourceLoader.loadRandomItems(this)
                : ResourceLoader.loadCategory(this, category);
    }

    final void showNext() {
        if (hasItems()) {
            // At the last index a pass is complete. In slide mode the first three ends each reload
            // the list, and only the fourth counts as a pass. With maxRotations 3 the session
            // therefore ends on the twelfth end of list in slide mode, and on the third in other
            // modes.
            if (position >= items.size() - 1) {
                if (slideMode) {
                    if (slidesSinceReshuffle < 3) {
                        items = loadResources();

                        slidesSinceReshuffle++;
                    } else {
                        shuffleCount++;
                        slidesSinceReshuffle = 0;
                    }
                } else {
                    shuffleCount++;
                }
                // isSessionOver may call finish(); the position is reset only when the session
                // goes on.
                if (!isSessionOver() && hasItems()) {
                    if (!random) {
                        // The shuffle is retried once if the picture that was last lands first,
                        // which makes a repeat across the pass boundary less likely without
                        // excluding it.
                        final Resource lastSlide = (Resource) items.get(items.size() - 1);
                        Collections.shuffle(items);
                        // do not start with the last slide
                        final Resource firstSlide = (Resource) items.get(0);
                        if (lastSlide.getId() == firstSlide.getId()) {
                            Collections.shuffle(items);
                        }
                    }
                    position = 0;
                }
            } else {
                position++;
                stepCount++;
            }
            if (hasItems() && position < items.size()) {
                final Resource nextImage =
                        (Resource) items.get(position);

                if (nextImage != null) {
                    // Pictures are read from the app assets under turkish/image, using the
                    // resource's full path plus .png; ImageLoadListener receives the Picasso
                    // result for this resource.
                    Uri imageUri = Uri.parse("file:///android_asset/turkish/image/" + nextImage.getFullPath() + ".png");

                    Picasso.with(this)
                            .load(imageUri)
                            .into(resourceImage, new ImageLoadListener(this, nextImage));
                }
            }
        }
    }

    final boolean isSessionOver() {
        boolean over = false;
        // Ending the session calls finish() directly; the boolean only tells showNext not to reset
        // the position.
        if (shuffleCount >= maxRotations) {
            finish();
            over = true;
        }
        return over;
    }

    final void startAutoSlide() {
        // Each call creates a new task, since an AsyncTask runs only once; the field keeps the
        // latest task so stopSlideshow and pause can cancel it.
        autoSlideTask = new DelayedAnimationTask(this);
        autoSlideTask.execute((Void) null);
    }

    private boolean togglePause() {
        paused = !paused;
        // The button shows play while paused and pause while running; the new state is returned.
        final int resourceId = paused ? R.drawable.play : R.drawable.pause;
        pauseButton.setImageResource(resourceId);
        return paused;
    }

    /**
     * Shared by finish and onPause: marks the slideshow paused, cancels the running task and stops
     * any animation on the picture.
     */
    private void stopSlideshow() {
        paused = true;
        if (autoSlideTask != null) {
            autoSlideTask.cancel(true);
        }
        if (resourceImage != null) {
            resourceImage.clearAnimation();
        }
    }

    @Override
    public final void finish() {
        final Intent i = new Intent();
        // Uses the same key that loadViews reads from its start extras.
        i.putExtra("catLastPosition", position);
        i.putExtra("admobCount", admobCount);
        setResult(RESULT_OK, i);
        super.finish();
        musicOn = true;
        stopSlideshow();
    }

    @SuppressWarnings("UnusedParameters")
    public final void nextImage(View view) {
        if (slideReady && !isAnimating) {
            resourceImage.startAnimation(slideOutAnimation);
            // Forcing paused to true first makes togglePause always switch to running and show the
            // pause icon.
            paused = true;
            togglePause();
        }
    }

    @SuppressWarnings("UnusedParameters")
    public final void pause(View view) {
        if (autoSlideTask != null) {
            autoSlideTask.cancel(true);
        }
        // togglePause returns false when the slideshow resumes, and the next picture is then shown
        // at once because the timer task was cancelled above.
        if (!togglePause()) {
            showNext();
        }
    }

    @SuppressWarnings("UnusedParameters")
    public final void prev(View view) {
        if (position > 0) {
            // Steps back two because showNext adds one: from position 3 it shows index 2, and from
            // position 1 the index reaches -1 before showNext brings it to 0.
            position -= 2;
            showNext();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        musicOn = true;
        setContentView(R.layout.activity_category);
        setButtonsVisible(false);

        // get views and set references
        resourceImage = (ImageView) findViewById(R.id.imgResource);
        pauseButton = (ImageView) findViewById(R.id.btnPause);

        if (savedInstanceState != null) {
            shuffleCount = savedInstanceState.getInt("shuffleCount");
            maxRotations = savedInstanceState.getInt("cardsMaxRotate");
            position = savedInstanceState.getInt("position");
            // A restored 0 is raised to 1, so loadViews does not load the category's system image
            // again; it loads that image only at position 0.
            if (position == 0) {
                position++;
            }
            // With a restored list, loadViews neither reloads the items nor reads the position
            // from the extras.
            items = (List) savedInstanceState.get("resources");
        }
        loadViews();
    }

    @Override
    protected final void onResume() {
        // Loads only when neither the saved state nor loadViews supplied a list.
        if (items == null) {
            items = loadResources();
        }
        isAnimating = false;
        paused = false;
        if (resourceImage != null) {
            // onPause cancels the task, so each resume starts a new one.
            startAutoSlide();
        }

        // load ad
        if (!adShown) {
            // adShown belongs to the instance, so the banner is set up once per activity instance,
            // and again after recreation.
            AppUtils.applyAdmobMargin(activity);
            adShown = true;
            showBanner((LinearLayout) findViewById(R.id.frLayout), AdSize.SMART_BANNER);
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        musicOn = true;
        stopSlideshow();
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // put current position for later
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
        outState.putInt("shuffleCount", shuffleCount);
        outState.putInt("cardsMaxRotate", maxRotations);
        // Saved together with the position so that a rotation keeps the same order.
        outState.putSerializable("resources", (Serializable) items);
    }

    private void loadViews() {
        try {
            Bundle bundle = getIntent().getExtras();
            category = (Integer) bundle.getSerializable("category");
            random = (Boolean) bundle.getSerializable("random");
            slideMode = (Boolean) bundle.getSerializable("slide");
            admobCount = (Integer) bundle.getSerializable("admobCount");
            // A position restored with the items after a rotation is kept.
            if (items == null) {
                position = (Integer) bundle.getSerializable("catLastPosition");
            }
            if (category != null) {
                // Category 1 allows two passes instead of the default three; this also overrides a
                // value restored in onCreate.
                if (category == 1) {
                    maxRotations = 2;
                }
                if (items == null) {
                    items = loadResources();
                }
                // An empty or missing list ends the activity at once instead of starting the
                // slideshow.
                if (hasItems()) {
                    slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
                    slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
                    slideOutAnimation.setDuration(1000);
                    slideInAnimation.setDuration(1000);
                    slideInListener = new ImageAnimationListener(this);
                    slideOutListener = new MoveAnimationListener(this);
                    slideInAnimation.setAnimationListener(slideInListener);
                    slideOutAnimation.setAnimationListener(slideOutListener);

                    // load first image if cat just started
                    if (position == 0) {
                        ResourceLoader.loadImage(getApplicationContext(), "system/" + category, resourceImage);
                    }
                    // CategoryLoadTask starts the first step; it is kept in autoSlideTask so it
                    // can be cancelled like the timer task.
                    autoSlideTask = new CategoryLoadTask(this);
                    autoSlideTask.execute((Void) null);
                } else {
                    finish();
                }
            } else {
                finish();
            }

            // The interstitial is requested only when a network is available.
            if (ResourceLoader.isNetworkAvailable(this)) {
                loadInterstitial();
            }
        } catch (Exception e) {
        }
    }
}
