/*
 * Hosts a colour-picking screen that pairs a table of named colours with a camera preview, a
 * colour list, an ad banner and a consent request. Construction fills two colour lists, gives each
 * entry a packed sort key and prepares a view model that is created on first use. onCreate binds
 * the layout, queues a consent-info update, starts ad initialisation at most once per process,
 * attaches the banner, listeners and observers, and then starts the camera or asks for the camera
 * permission. onRequestPermissionsResult completes that branch by starting the camera or closing
 * the screen. A single-thread executor lives from onCreate to onDestroy, and lastBackPressTime
 * carries state between back presses.
 */
package com.wellara.color_picker

import adapter.FutureAdapter

import adutil.AdExecutors
import adutil.AdLogger

import adview.BannerView
import adview.VersionInfo

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout

import base.BaseActivity
import base.ContextReadyListener

import callback.StatusListener

import camera.CameraProviderHolder

import app.colorpicker.ClickHandler

import compat.MainExecutors

import component.ActivityProducer

import concurrent.CompleterFuture

import consent.CachedProvider
import consent.ConsentComponents
import consent.ConsentInfo
import consent.ConsentInfoUpdateTask
import consent.FormBridge
import consent.FormConfig
import consent.FormFailure
import consent.FormLoader
import consent.FormModule
import consent.FormResources
import consent.FormSettings
import consent.LazyFactory
import consent.LoadableForm
import consent.MainThread

import core.InstanceFactory
import core.StateRegistry

import executors.ExecutorProvider

import formerror.FormErrorHandler

import functions.FunctionAdapter

import futures.ContextTask
import futures.FutureTransforms

import app.colorpicker.databinding.MainBinding

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import permission.PermissionRequester
import permission.SelfPermission

import app.picker.AdLayoutListener
import app.picker.CameraConsentHandler
import app.picker.ColorEntry
import app.picker.ColorListAdapter
import app.picker.ColorModeListener
import app.picker.ColorStateHandler
import app.picker.ColorTable
import app.picker.ObserverAdapter
import app.picker.ShareColorsListener

import producers.FactoryProducer

import provision.FormFactory

import request.RequestParams

import sdk.AdFlags
import sdk.AdapterCreator
import sdk.AdsInitializer
import sdk.AdsHelper
import sdk.BooleanFlag
import sdk.FlagRegistry
import sdk.InitCompleteCallback
import sdk.SettingsManager
import sdk.ViewModelHolder

import state.DelegateStateProvider

import support.CompletionTask
import support.ContextHolder
import support.ProviderFunction
import support.ProviderInitializer
import support.SdkHelper
import support.TextJoiner
import support.ViewFinder

import app.colorpicker.viewmodel.ColorViewModel

/**
 * The activity registers itself as a click listener, but its own onClick only writes a debug log,
 * so the taps that matter go through the listeners set in onCreate.
 */
class MainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate to the banner that is added to binding.adViewContainer; null until then.
     */
    @JvmField
    var adView: BannerView? = null
    /**
     * Filled in onCreate from ConsentComponents before the consent-info update task is queued.
     */
    @JvmField
    var consentInformation: ConsentInfo? = null
    @JvmField
    var consentForm: LoadableForm? = null
    /**
     * Assigned only in onCreate, and only after every required view is found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding

    /**
     * Wall-clock milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press is always far more than 1500 ms after it and only shows the hint.
     */
    var lastBackPressTime = 0L

    /**
     * Created in onCreate and shut down in onDestroy; the safe call there skips shutdown when
     * onCreate threw before creating it.
     */
    var executorService: ExecutorService? = null

    var sdkHelper: SdkHelper? = null
    @JvmField
    var isReady = false
    var adsHelper: AdsHelper? = null

    /**
     * Runs during construction, before onCreate. The registry must be a StateRegistry or the cast
     * throws ClassCastException.
     */
    init {
        (savedStateController.registry as StateRegistry).registerProvider("androidx:appcompat", DelegateStateProvider(this))
        addContextListener(ContextReadyListener(this))
    }

    @JvmField
    val imageFileName = "color_picker.jpg"
    @JvmField
    var displayMode = 1

    // Lazily created view model.
    val viewModelLazy: ViewModelHolder<ColorViewModel>
    /**
     * Holds the two colour lists built in the init block below; each entry also gets its sortKey
     * there.
     */
    @JvmField
    val colorTable: ColorTable

    /**
     * Each read goes through the holder, so the first access creates the ColorViewModel and later
     * reads return that same instance.
     */
    val viewModel: ColorViewModel
        get() = viewModelLazy.getValue()

    /**
     * Property initialisers and init blocks run in source order, so imageFileName and displayMode
     * are already set here, while colorAdapter is set only after this block finishes.
     */
    init {
        // lowSaturation and highSaturation are assigned right after this, so they must not be read
        // before this block completes.
        colorTable = ColorTable()
        // lowSaturation holds the entries with saturation of at most 20. Values are hue in degrees, then
        // saturation and brightness in percent.
        colorTable.lowSaturation = arrayListOf(
//#808080
            ColorEntry("Gray", "#808080", 0f, 0f, 50.2f),
//#C0C0C0
            ColorEntry("Silver", "#C0C0C0", 0f, 0f, 75.3f),
//#FFFFFF
            ColorEntry("White", "#FFFFFF", 0f, 0f, 100f),
//#F7E7CE
            ColorEntry("Champagne", "#F7E7CE", 36.6f, 16.6f, 96.9f),
//#F5F5DC
            ColorEntry("Beige", "#F5F5DC", 60.0f, 10.3f, 96.1f),
//#FFFFF0
            ColorEntry("Ivory", "#FFFFF0", 60.0f, 5.9f, 100.0f),
//#CCCCFF
            ColorEntry("Periwinkle", "#CCCCFF", 240f, 20f, 100f),
//#C8A2C8
            ColorEntry("Lilac", "#C8A2C8", 300f, 19f, 78.5f),
        )

        // highSaturation holds the entries with saturation of 22.3 or more, listed in ascending hue. Maroon
        // appears at hue 0 and again at 360, so both ends of the hue circle carry the same colour.
        colorTable.highSaturation = arrayListOf(
//#800000
            ColorEntry("Maroon", "#800000", 0.0f, 100.0f, 50.2f),
//#FF0000
            ColorEntry("Red", "#FF0000", 0.0f, 100.0f, 100.0f),
//#FA8072
            ColorEntry("Salmon", "#FA8072", 6.2f, 54.4f, 98.1f),
//#FF2400
            ColorEntry("Scarlet", "#FF2400", 8.5f, 100.0f, 100.0f),
//#FF7F50
            ColorEntry("Coral", "#FF7F50", 16.2f, 68.7f, 100.0f),
//#FF4500
            ColorEntry("Orange-red", "#FF4500", 16.3f, 100.0f, 100.0f),
//#FBCEB1
            ColorEntry("Apricot", "#FBCEB1", 23.6f, 29.5f, 98.5f),
//#FF6600
            ColorEntry("Orange", "#FF6600", 24.0f, 100.0f, 100.0f),
//#6F4E37
            ColorEntry("Coffee", "#6F4E37", 24.7f, 50.5f, 43.6f),
//#EDC9AF
            ColorEntry("Desert sand", "#EDC9Af", 25.2f, 26.2f, 93.0f),
//#483C32
            ColorEntry("Taupe", "#483C32", 27.3f, 30.6f, 28.3f),
//#B87333
            ColorEntry("Copper", "#B87333", 28.9f, 72.3f, 72.2f),
//#CD7F32
            ColorEntry("Bronze", "#CD7F32", 29.9f, 75.7f, 80.4f),
//#CC7722
            ColorEntry("Ochre", "#CC7722", 30.0f, 83.4f, 80.0f),
//#964B00
            ColorEntry("Brown", "#964B00", 30.0f, 100.0f, 58.9f),
//#7B3F00
            ColorEntry("Chocolate", "#7B3F00", 30.8f, 100.0f, 48.3f),
//#D2B48C
            ColorEntry("Tan", "#D2B48C", 34.3f, 33.4f, 82.4f),
//#FFE5B4
            ColorEntry("Peach", "#FFE5B4", 39.2f, 29.5f, 100.0f),
//#FFBF00
            ColorEntry("Amber", "#FFBF00", 45.0f, 100.0f, 100.0f),
//#FFD700
            ColorEntry("Gold", "#FFD700", 50.6f, 100.0f, 100.0f),
//#FFF700
            ColorEntry("Lemon", "#FFF700", 58.2f, 100.0f, 100.0f),
//#808000
            ColorEntry("Olive", "#808000", 60.0f, 100.0f, 50.2f),
//#FFFF00
            ColorEntry("Yellow", "#FFFF00", 60.0f, 100.0f, 100.0f),
//#D1E231
            ColorEntry("Pear", "#D1E231", 65.8f, 78.4f, 88.7f),
//#BFFF00
            ColorEntry("Lime", "#BFFF00", 75.1f, 100.0f, 100.0f),
//#A7FC00
            ColorEntry("Spring bud", "#A7FC00", 80.3f, 100.0f, 98.9f),
//#7FFF00
            ColorEntry("Chartreuse green", "#7FFF00", 90.2f, 100.0f, 100.0f),
//#3FFF00
            ColorEntry("Harlequin", "#3FFF00", 105.2f, 100.0f, 100.0f),
//#008000
            ColorEntry("Green", "#008000", 120.0f, 100.0f, 50.2f),
//#00FF3F
            ColorEntry("Erin", "#00FF3F", 134.9f, 100.0f, 100.0f),
//#50C878
            ColorEntry("Emerald", "#50C878", 140.0f, 60.0f, 78.5f),
//#00FF7F
            ColorEntry("Spring green", "#00FF7F", 149.9f, 100.0f, 100.0f),
//#00A86B
            ColorEntry("Jade", "#00A86B", 158.3f, 100.0f, 65.9f),
//#7FFFD4
            ColorEntry("Aquamarine", "#7FFFD4", 159.9f, 50.2f, 100.0f),
//#40826D
            ColorEntry("Viridian", "#40826D", 161.0f, 50.8f, 51.0f),
//#29AB87
            ColorEntry("Jungle green", "#29AB87", 163.4f, 76.1f, 67.1f),
//#40E0D0
            ColorEntry("Turquoise", "#40E0D0", 174.0f, 71.5f, 87.9f),
//#008080
            ColorEntry("Teal", "#008080", 180.0f, 100.0f, 50.2f),
//#00FFFF
            ColorEntry("Cyan", "#00FFFF", 180.0f, 100.0f, 100.0f),
//#7DF9FF
            ColorEntry("Electric blue", "#7DF9FF", 182.8f, 51.0f, 100.0f),
//#0095B6
            ColorEntry("Blue-green", "#0095B6", 190.9f, 100.0f, 71.4f),
//#007BA7
            ColorEntry("Cerulean", "#007BA7", 195.9f, 100.0f, 65.5f),
//#89CFF0
            ColorEntry("Baby blue", "#89CFF0", 199.3f, 43.0f, 94.2f),
//#003153
            ColorEntry("Prussian blue", "#003153", 204.6f, 100.0f, 32.6f),
//#708090
            ColorEntry("Slate gray", "#708090", 210.0f, 22.3f, 56.5f),
//#007FFF
            ColorEntry("Azure", "#007FFF", 210.2f, 100.0f, 100.0f),
//#0047AB
            ColorEntry("Cobalt blue", "#0047AB", 215.1f, 100.0f, 67.1f),
//#0F52BA
            ColorEntry("Sapphire", "#0F52BA", 216.5f, 92.0f, 73.0f),
//#1C39BB
            ColorEntry("Persian blue", "#1C39BB", 229.1f, 85.1f, 73.4f),
//#000080
            ColorEntry("Navy blue", "#000080", 240.0f, 100.0f, 50.2f),
//#0000FF
            ColorEntry("Blue", "#0000FF", 240.0f, 100.0f, 100.0f),
//#3F00FF
            ColorEntry("Ultramarine", "#3F00FF", 254.9f, 100.0f, 100.0f),
//#7F00FF
            ColorEntry("Violet", "#7F00FF", 269.9f, 100.0f, 100.0f),
//#9966CC
            ColorEntry("Amethyst", "#9966CC", 270f, 50f, 80f),
//#8A2BE2
            ColorEntry("Blue-violet", "#8A2BE2", 271.2f, 81.0f, 88.7f),
//#4B0082
            ColorEntry("Indigo", "#4B0082", 274.7f, 100.0f, 51.0f),
//#B57EDC
            ColorEntry("Lavender", "#B57EDC", 275.2f, 42.8f, 86.3f),
//#E0B0FF
            ColorEntry("Mauve", "#E0B0FF", 276.5f, 31.0f, 100.0f),
//#800080
            ColorEntry("Purple", "#800080", 300.0f, 100.0f, 50.2f),
//#FF00FF
            ColorEntry("Magenta", "#FF00FF", 300.0f, 100.0f, 100.0f),
//#DA70D6
            ColorEntry("Orchid", "#DA70D6", 302.3f, 48.7f, 85.5f),
//#8E4585
            ColorEntry("Plum", "#8E4585", 307.4f, 51.5f, 55.7f),
//#702963
            ColorEntry("Byzantium", "#702963", 311.0f, 63.4f, 44.0f),
//#FF00AF
            ColorEntry("Magenta rose", "#FF00AF", 318.9f, 100.0f, 100.0f),
//#C71585
            ColorEntry("Red-violet", "#C71585", 322.3f, 89.5f, 78.1f),
//#FF007F
            ColorEntry("Rose", "#FF007F", 330.2f, 100.0f, 100.0f),
//#E0115F
            ColorEntry("Ruby", "#E0115F", 337.4f, 92.5f, 87.9f),
//#E30B5C
            ColorEntry("Raspberry", "#E30B5C", 337.5f, 95.2f, 89.1f),
//#FD6C9E
            ColorEntry("Pink", "#FD6C9E", 339.4f, 57.4f, 99.3f),
//#DE5D83
            ColorEntry("Blush", "#DE5D83", 342.4f, 58.2f, 87.1f),
//#DE3163
            ColorEntry("Cerise", "#DE3163", 342.7f, 78.0f, 87.1f),
//#CC8899
            ColorEntry("Puce", "#CC8899", 345.0f, 33.4f, 80.0f),
//#800020
            ColorEntry("Burgundy", "#800020", 345.0f, 100.0f, 50.2f),
//#DC143C
            ColorEntry("Crimson", "#DC143C", 348.0f, 91.0f, 86.3f),
            ColorEntry("Amaranth", "#E52B50", 348.1f, 81.3f, 89.9f),
//#960018
            ColorEntry("Carmine", "#960018", 350.4f, 100.0f, 58.9f),
//#92000A
            ColorEntry("Sangria", "#92000A", 355.9f, 100.0f, 57.3f),
//#800000
            ColorEntry("Maroon", "#800000", 360.0f, 100.0f, 50.2f),
        )

        // The sort key packs hue, saturation and brightness (one decimal each) into one number.
        for (entry in colorTable.lowSaturation) {
            // Hue is in degrees and ranges from 0 to 360 in the tables, so hue times ten is at
            // most 3600 and occupies the digits above 10^8.
            val hue = entry.hue
            // Multiplying by ten keeps one decimal place of each component before toLong, which
            // truncates rather than rounds.
            val scale = 10f
            // Brightness times ten (0 to 1000) fills the lowest digits, saturation times ten (0 to
            // 1000) is shifted by 10^4, and hue times ten by 10^8, so ordering by key means
            // ordering by hue, then saturation, then brightness. Example: Amethyst (270, 50, 80)
            // gives 2700·10^8 + 500·10^4 + 800 = 270,005,000,800. The largest key, for hue 360, is
            // about 3.6·10^11, well inside Long.
            entry.sortKey = (entry.saturation * scale).toLong() * 10000 + (hue * scale).toLong() * 100000000 + (entry.brightness * scale).toLong()
        }

        // Both Maroon entries share saturation and brightness but differ in hue, so the one at hue
        // 0 gets the smallest key in this list and the one at 360 gets the largest.
        for (entry in colorTable.highSaturation) {
            val hue = entry.hue
            val scale = 10f
            // This is the same packing as for lowSaturation, so keys in both lists are comparable.
            entry.sortKey = (entry.saturation * scale).toLong() * 10000 + (hue * scale).toLong() * 100000000 + (entry.brightness * scale).toLong()
        }

        // The holder receives the view-model class and three producers; none of them is used until
        // viewModel is first read.
        val factoryProducer = FactoryProducer(this, 29)
        // Assigning a val in an init block requires this assignment to happen exactly once during
        // construction, which this block does.
        viewModelLazy = ViewModelHolder(
            ColorViewModel::class,
            ActivityProducer(this, 3),
            factoryProducer,
            ActivityProducer(this, 4)
        )
    }

    /**
     * Built during construction with this activity and attached to binding.colorListView in
     * onCreate, ahead of the updateCount observer.
     */
    @JvmField
    val colorAdapter = ColorListAdapter(this)

    /**
     * Builds a consent form from the loader's pending config and loads it, reporting to a
     * CameraConsentHandler on success or to a FormErrorHandler on failure. It must be called on
     * the main thread; with no pending config it only reports a FormFailure to the error handler.
     */
    fun loadConsentForm() {
        val loadListener = CameraConsentHandler(this)

        val errorHandler = FormErrorHandler(17)

        // The loader comes from the shared ConsentComponents through a cached provider; the casts
        // throw ClassCastException if the providers hold other types.
        val formLoader = (ConsentComponents.get(this).formLoader as CachedProvider).get() as FormLoader
        val mainHandler: Handler = MainThread.handler
        // This check runs after the loader lookup but before pendingConfig is read, so a call from
        // a background thread throws IllegalStateException without touching the config.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        // With no pending config, the error handler gets a FormFailure and nothing is loaded.
        val formConfig = formLoader.pendingConfig.get() as FormConfig?
        if (formConfig == null) {
            errorHandler.onConsentFormLoadFailure(FormFailure("No available form can be built.", 3).build())
        } else {
            // From here a fresh object graph is wired for this one form from the module's shared
            // components; nothing built below is kept on the activity.
            val module = formLoader.dependencies.get() as FormModule
            val components = module.components
            val application = components.application as InstanceFactory
            // formProvider is shared by FormResources, FormBridge and FormFactory, so all three
            // see the same lazily created object.
            val formProvider = CachedProvider.of(LazyFactory(application, 2))
            val configFactory = InstanceFactory(formConfig)
            // formDelegate starts empty because FormResources needs it before the FormFactory
            // provider it will point to exists; that provider in turn depends on formBridge, which
            // depends on formResources.
            val formDelegate = LazyFactory()
            val applicationFactory = components.application as InstanceFactory
            val executorProvider = components.executor as CachedProvider
            val formResources = FormResources(
                applicationFactory,
                formProvider,
                components.resourceProvider as CachedProvider,
                components.settings as FormSettings,
                formDelegate,
                executorProvider
            )
            // The bridge joins the shared provider with the resources built just above, and is
            // then handed to FormFactory.
            val formBridge = FormBridge(formProvider, formResources)
            // Wrapping FormFactory in CachedProvider means that repeated get calls on the delegate
            // reuse one produced form rather than building a new one each time.
            val consentFormProvider = CachedProvider.of(
                FormFactory(
                    applicationFactory,
                    components.environment as CachedProvider,
                    formProvider,
                    executorProvider,
                    configFactory,
                    formBridge
                )
            )
            // Guards against setting the delegate twice; with a freshly made LazyFactory the
            // delegate is still null here, so the guard passes.
            if (formDelegate.delegate != null) {
                throw IllegalStateException()
            }
            // Once the delegate is set, formDelegate.get() resolves through consentFormProvider,
            // which closes the cycle started at formDelegate.
            formDelegate.delegate = consentFormProvider
            (formDelegate.get() as LoadableForm).load(loadListener, errorHandler)
        }
    }

    /**
     * Obtains the shared camera-provider future, creating it on the first call only, then maps its
     * result through ProviderFunction and runs a CompletionTask on this activity's main executor
     * when the mapped future completes.
     */
    fun startCamera() {
        // The holder is reached through a static instance, so its future outlives this activity
        // and is shared by any later instance of it.
        val holder = CameraProviderHolder.instance
        // The check and the assignment sit in one lock, so two racing callers cannot both create a
        // ProviderInitializer; the second one gets the future the first stored.
        val future: CompleterFuture = synchronized(holder.lock) {
            var current = holder.future
            if (current == null) {
                // ContextHolder wraps this activity for ProviderInitializer, and this happens only
                // on the call that creates the future.
                val contextHolder = ContextHolder(this)
                current = FutureAdapter.getFuture(ProviderInitializer(holder, contextHolder))
                holder.future = current
            }
            current
        }

        // ProviderFunction receives the activity, so the mapping step can reach activity state
        // once the provider is ready.
        val providerFunction = ProviderFunction(this, 7)
        val executor = ExecutorProvider.direct()
        // With a direct executor the mapping runs on whatever thread completes the source future,
        // so it should stay short.
        val transformed = FutureTransforms.transform(future, FunctionAdapter(providerFunction, 15), executor)
        // The listener goes to the main executor of this activity, so CompletionTask runs on the
        // UI thread even though the future may complete elsewhere.
        transformed.addListener(CompletionTask(transformed, 21, this), MainExecutors.of(this))
    }

    /**
     * Two presses within 1500 ms close the screen. Example: a press at 10,000 ms shows the hint
     * and stores 10,000; a press at 11,200 ms is 1,200 ms later and finishes, while one at 11,600
     * ms is 1,600 ms later, shows the hint again and stores 11,600.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime < 1500) {
            //Exit.
            finish()
        } else {
            //Cancel.
            lastBackPressTime = System.currentTimeMillis()
            // The hint text is a literal rather than a string resource, so it is not translated.
            val str = "Press the Back button one more time to exit."
            Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only logs with the tag UMA; nothing in the shown code depends on this method beyond that log
     * line.
     */
    override fun onClick(v: View) {

        Log.d("UMA", "onclick")

    }

    /**
     * Binds the layout by looking up each required view in turn, then starts consent, ad, camera
     * and observer setup. The only normal exit is the return at the end of the innermost branch;
     * any missing view instead falls through to the NullPointerException thrown at the bottom.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The view is inflated without a parent and is not attached; setContentView attaches it
        // later, once every lookup has succeeded.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId is set to each ID just before that ID is looked up, so when a lookup returns
        // null it still holds that ID and the final exception names the right resource.
        var missingId = 2131230790
        // The container is kept in a local because MainBinding needs it, and the banner is later
        // added to it through binding.adViewContainer.
        val adContainer = ViewFinder.find(view, 2131230790) as FrameLayout?
        if (adContainer != null) {
            missingId = 2131230842
            // This ConstraintLayout, like the two that follow at the same kind of check, is only
            // checked for presence and is not passed to MainBinding.
            if (ViewFinder.find(view, 2131230842) as ConstraintLayout? != null) {
                missingId = 2131230843
                if (ViewFinder.find(view, 2131230843) as ConstraintLayout? != null) {
                    missingId = 2131230844
                    // Each of the views kept in locals here is passed to MainBinding in the order
                    // of its arguments, so the order of those arguments must match the
                    // constructor.
                    val imageView = ViewFinder.find(view, 2131230844) as ImageView?
                    if (imageView != null) {
                        missingId = 2131230852
                        val textView = ViewFinder.find(view, 2131230852) as TextView?
                        if (textView != null) {
                            missingId = 2131230854
                            val colorList = ViewFinder.find(view, 2131230854) as ListView?
                            if (colorList != null) {
                                missingId = 2131230853
                                val secondTextView = ViewFinder.find(view, 2131230853) as TextView?
                                if (secondTextView != null) {
                                    missingId = 2131230862
                                    if (ViewFinder.find(view, 2131230862) as ConstraintLayout? != null) {
                                        missingId = 2131231103
                                        // The three RadioButtons are checked for presence only;
                                        // the binding keeps just their RadioGroup.
                                        if (ViewFinder.find(view, 2131231103) as RadioButton? != null) {
                                            missingId = 2131231104
                                            if (ViewFinder.find(view, 2131231104) as RadioButton? != null) {
                                                missingId = 2131231105
                                                if (ViewFinder.find(view, 2131231105) as RadioButton? != null) {
                                                    missingId = 2131231177
                                                    val modeGroup = ViewFinder.find(view, 2131231177) as RadioGroup?
                                                    if (modeGroup != null) {
                                                        missingId = 2131231233
                                                        // The PreviewView is the last lookup; its presence
                                                        // lets the code reach the binding and all the setup
                                                        // after it.
                                                        val preview = ViewFinder.find(view, 2131231233) as PreviewView?
                                                        if (preview != null) {
                                                            // The inflated root must itself be a
                                                            // ConstraintLayout, or this cast throws
                                                            // ClassCastException after every child lookup has
                                                            // already passed.
                                                            val root = view as ConstraintLayout
                                                            // binding is assigned before setContentView and
                                                            // before any listener or observer that goes through
                                                            // binding is attached.
                                                            binding = MainBinding(root, adContainer, imageView, textView, colorList,
                                                                secondTextView, modeGroup, preview)

                                                            setContentView(root)

                                                            // Builds the request configuration, marks it as not
                                                            // under the age of consent, and then wraps it in the
                                                            // parameters sent with the consent update.
                                                            val requestConfiguration = RequestParams(2, false)
                                                            requestConfiguration.underAgeOfConsent = false

                                                            val builtParams = RequestParams(requestConfiguration)

                                                            // Resolved once here and stored in
                                                            // consentInformation, so other code on the activity
                                                            // can read the same instance later.
                                                            val consentInfo = (ConsentComponents.get(this).consentInfo as CachedProvider).get() as ConsentInfo
                                                            consentInformation = consentInfo

                                                            val successListener = CameraConsentHandler(this)
                                                            val failureListener = StatusListener()
                                                            // infoRequested is set under the consentInfo lock
                                                            // before the task is queued, so any reader holding
                                                            // that lock sees the request as started.
                                                            synchronized(consentInfo.lock) {
                                                                consentInfo.infoRequested = true
                                                            }
                                                            val components = consentInfo.components
                                                            // The update task runs on the components' executor,
                                                            // so onCreate does not wait for the result; success
                                                            // goes to a CameraConsentHandler and failure to a
                                                            // StatusListener.
                                                            val updateTask = ConsentInfoUpdateTask(components, this, builtParams, successListener, failureListener, 3, false)
                                                            (components.executor as Executor).execute(updateTask)

                                                            // Only builds a log line; the parsed version is not
                                                            // used for any decision.
                                                            val versionText = StringBuilder("Google Mobile Ads SDK Version: ")
                                                            AdsInitializer.getInstance()
                                                            // The version string is split on literal dots, since
                                                            // the pattern escapes the dot that would otherwise
                                                            // match any character.
                                                            val parts = TextUtils.split("23.2.0", "\\.")
                                                            // Anything other than exactly three parts, or any
                                                            // part that is not an integer, yields version 0.0.0;
                                                            // for example "1.2" has two parts and gives 0.0.0,
                                                            // and "1.x.0" throws NumberFormatException and also
                                                            // gives 0.0.0.
                                                            val version: VersionInfo = if (parts.size != 3) {
                                                                VersionInfo(0, 0, 0)
                                                            } else {
                                                                try {
                                                                    val major = Integer.parseInt(parts[0])
                                                                    val minor = Integer.parseInt(parts[1])
                                                                    val patch = Integer.parseInt(parts[2])
                                                                    VersionInfo(major, minor, patch)
                                                                } catch (e: NumberFormatException) {
                                                                    VersionInfo(0, 0, 0)
                                                                }
                                                            }
                                                            // StringBuilder.append uses the VersionInfo's
                                                            // toString for the text that follows the prefix.
                                                            Log.d("UMA", versionText.append(version).toString())

                                                            val onInitializationCompleteListener = StatusListener()
                                                            // The lock decides which caller starts
                                                            // initialisation: only the caller that finds neither
                                                            // initializing nor initialized set gets true.
                                                            val initializer = AdsInitializer.getInstance()
                                                            val shouldInitialize = synchronized(initializer.lock) {
                                                                // While another caller is mid-initialisation, this
                                                                // listener is queued in the shared list and this
                                                                // call starts nothing more.
                                                                if (initializer.initializing) {
                                                                    (initializer.listeners as ArrayList<Any?>).add(onInitializationCompleteListener)
                                                                    false
                                                                } else if (initializer.initialized) {
                                                                    initializer.initializationStatus()
                                                                    false
                                                                } else {
                                                                    // The flag is set under the same lock that checked
                                                                    // it, so a later call in this process takes one of
                                                                    // the two branches above instead of starting again.
                                                                    initializer.initializing = true
                                                                    (initializer.listeners as ArrayList<Any?>).add(onInitializationCompleteListener)
                                                                    true
                                                                }
                                                            }
                                                            if (shouldInitialize) {
                                                                // Settings setup and the choice of thread both
                                                                // happen under settingsLock, so they run once, in
                                                                // this order.
                                                                synchronized(initializer.settingsLock) {
                                                                    try {
                                                                        // A RemoteException while preparing the settings
                                                                        // manager is logged and does not stop the flag load
                                                                        // or the initialisation that follow.
                                                                        initializer.ensureSettingsManager(this)
                                                                        (initializer.settingsManager as SettingsManager).setInitListener(InitCompleteCallback(initializer, 0))
                                                                        (initializer.settingsManager as SettingsManager).setAdapterCreator(AdapterCreator())
                                                                    } catch (e: RemoteException) {
                                                                        AdLogger.error("MobileAdsSettingManager initialization failed", e)
                                                                    }
                                                                    // The flags must be loaded before either background
                                                                    // branch reads AdFlags.INIT_OFF_CALLING_THREAD
                                                                    // below.
                                                                    AdFlags.load(this)
                                                                    // Both background paths also require the flag read
                                                                    // from AdFlags.INIT_OFF_CALLING_THREAD. Without it, initialisation runs on the
                                                                    // calling thread, which here is the main thread
                                                                    // inside onCreate.
                                                                    if (BooleanFlag.INIT_ON_BACKGROUND_EXECUTOR.get() && FlagRegistry.instance.reader.read(AdFlags.INIT_OFF_CALLING_THREAD)) {
                                                                        // This branch hands initialisation to the background
                                                                        // executor, so onCreate returns without waiting for
                                                                        // it.
                                                                        AdLogger.debug("Initializing on bg thread")
                                                                        AdExecutors.background.execute(ContextTask(initializer, 1, this))
                                                                    } else if (BooleanFlag.INIT_ON_SECONDARY_EXECUTOR.get() && FlagRegistry.instance.reader.read(AdFlags.INIT_OFF_CALLING_THREAD)) {
                                                                        // Checked only when the background flag is off; it
                                                                        // uses the secondary executor with the same context
                                                                        // and initializer.
                                                                        AdExecutors.secondary.execute(ContextTask(initializer, 2, this))
                                                                    } else {
                                                                        AdLogger.debug("Initializing on calling thread")
                                                                        // Runs initialisation synchronously; onCreate blocks
                                                                        // until it returns.
                                                                        initializer.initializeNow(this)
                                                                    }
                                                                }
                                                            }

                                                            // The banner is created with the activity, kept in
                                                            // adView and added to the ad container; the layout
                                                            // listener on that container receives this activity.
                                                            val adView = BannerView(this)
                                                            this.adView = adView
                                                            (binding.adViewContainer as FrameLayout).addView(adView)
                                                            (binding.adViewContainer as FrameLayout).viewTreeObserver.addOnGlobalLayoutListener(
                                                                AdLayoutListener(this)
                                                            )

                                                            (binding.modeGroup as RadioGroup).setOnCheckedChangeListener(ColorModeListener(this))

                                                            // Only index 0 is checked for the grant, and the
                                                            // shown array holds only the camera permission.
                                                            val permissions = requiredPermissions
                                                            val permission = permissions[0]
                                                            // When already granted, the camera starts at once;
                                                            // otherwise a request is sent with code 10, which
                                                            // onRequestPermissionsResult matches.
                                                            if (SelfPermission.check(baseContext, permission) == PackageManager.PERMISSION_GRANTED) {
                                                                startCamera()
                                                            } else {
                                                                // Permission entries are validated before they are requested.
                                                                val skipped = HashSet<Int>()
                                                                // source is the read index used by the copy loop
                                                                // further down, and starts at the first entry.
                                                                var source = 0
                                                                for (index in permissions.indices) {
                                                                    // Any null or empty entry makes the whole request
                                                                    // fail with IllegalArgumentException that lists the
                                                                    // full array.
                                                                    if (TextUtils.isEmpty(permissions[index])) {
                                                                        val message = TextJoiner.join(
                                                                            StringBuilder("Permission request for permissions "),
                                                                            Arrays.toString(permissions),
                                                                            " must not contain null or empty values"
                                                                        )
                                                                        throw IllegalArgumentException(message)
                                                                    }
                                                                    // Below API 33 the notification permission is
                                                                    // recorded as skipped by its index, because such
                                                                    // releases have no runtime grant for it.
                                                                    if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissions[index], "android.permission.POST_NOTIFICATIONS")) {
                                                                        skipped.add(index)
                                                                    }
                                                                }
                                                                val skippedCount = skipped.size
                                                                @Suppress("UNCHECKED_CAST")
                                                                val filtered: Array<String?> = if (skippedCount > 0) arrayOfNulls(permissions.size - skippedCount) else permissions as Array<String?>
                                                                if (skippedCount > 0) {
                                                                    // When every entry was skipped, no request is sent,
                                                                    // so the camera is neither started nor requested on
                                                                    // this path.
                                                                    if (skippedCount != permissions.size) {
                                                                        var target = 0
                                                                        while (source < permissions.size) {
                                                                            if (!skipped.contains(source)) {
                                                                                filtered[target] = permissions[source]
                                                                                target++
                                                                            }
                                                                            source++
                                                                        }
                                                                        PermissionRequester.request(this, permissions, 10)
                                                                    }
                                                                } else {
                                                                    PermissionRequester.request(this, permissions, 10)
                                                                }
                                                            }

                                                            // getExternalMediaDirs can return an empty array,
                                                            // and then mediaDir stays null and no folder is
                                                            // created.
                                                            val extStorDirs: Array<File> = getExternalMediaDirs()
                                                            var mediaDir: File? = null

                                                            if (extStorDirs.isNotEmpty()) {
                                                                mediaDir = extStorDirs[0]
                                                            }

                                                            var fileDir: File? = null

                                                            // The folder is named after the app_name string
                                                            // resource inside the first media directory; mkdirs
                                                            // returns false without throwing when the folder
                                                            // already exists.
                                                            if (mediaDir != null) {
                                                                fileDir = File(mediaDir, resources.getString(R.string.app_name))
                                                                fileDir.mkdirs()
                                                            }

                                                            if (fileDir == null || !fileDir.exists()) {
                                                                filesDir
                                                            }

                                                            // A new single-thread executor is made on each
                                                            // onCreate, and onDestroy shuts down the one that
                                                            // belongs to this instance.
                                                            executorService = Executors.newSingleThreadExecutor()

                                                            // The observer is bound to this activity's
                                                            // lifecycle, so it stops receiving updates after the
                                                            // activity is destroyed.
                                                            viewModel.selectedColor.observe(this, ObserverAdapter(ColorStateHandler(this, 0)))

                                                            (binding.colorListView as ListView).adapter = colorAdapter
                                                            // The adapter is set on the list before the updateCount
                                                            // observer, so the first list update already has an
                                                            // adapter to fill.
                                                            viewModel.updateCount.observe(this, ObserverAdapter(ColorStateHandler(this, 2)))

                                                            (binding.preview as PreviewView).setOnLongClickListener(
                                                                ShareColorsListener(this)
                                                            )

                                                            (binding.preview as PreviewView).setOnClickListener(
                                                                ClickHandler(this, 4)
                                                            )
                                                            // This return is reached only when every required
                                                            // view was found; all other paths fall through to
                                                            // the throw below.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its full resource name, so the message names the
        // exact view that was absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Handles the result of the request sent with code 10 in onCreate; other request codes are
     * passed to super and are otherwise ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 10) {
            // The grant is read again through SelfPermission for index 0 rather than from
            // grantResults, so the decision reflects the current grant state.
            val grantPermissions = requiredPermissions
            if (SelfPermission.check(baseContext, grantPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            }
            else {

                // A denial shows a toast and closes the screen, so the camera never starts without
                // the permission.
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The analysis thread goes with the activity; a re-created activity makes its own in onCreate.
        executorService?.shutdown()
    }

    /**
     * Shared by onCreate and onRequestPermissionsResult; both read index 0 for their grant check,
     * so the camera permission must stay first.
     */
    companion object {
        @JvmField
        val requiredPermissions = arrayOf<String>(
            Manifest.permission.CAMERA,
        )
    }
}
