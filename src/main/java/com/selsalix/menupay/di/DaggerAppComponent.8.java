package com.selsalix.menupay.di;
import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.di.builders.ActivityBuilder_ContributeMainActivity;
import com.selsalix.menupay.di.builders.MainControllersBuilder_BiometricsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ChangePasswordController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_EventServiceController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ExpenseSystemsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ImageWebViewController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_NearbyInfoWindowController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_NewsAndPromosController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PinVerificationController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_RedeemGiftController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_RedeemGiftSuccessController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_TicketsController;
import com.selsalix.menupay.function.base.BaseActivity_MembersInjector;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.base.ImageWebViewController;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftController;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftController_MembersInjector;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess.RedeemGiftSuccessController;
import com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess.RedeemGiftSuccessController_MembersInjector;
import com.selsalix.menupay.function.discover.main.tickets.TicketsController;
import com.selsalix.menupay.function.discover.main.tickets.TicketsController_MembersInjector;
import com.selsalix.menupay.function.eventService.EventServiceController;
import com.selsalix.menupay.function.eventService.EventServiceController_MembersInjector;
import com.selsalix.menupay.function.nearby.NearbyInfoWindowController;
import com.selsalix.menupay.function.nearby.NearbyInfoWindowController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.pinVerification.PinVerificationController;
import com.selsalix.menupay.function.pinVerification.PinVerificationController_MembersInjector;
import com.selsalix.menupay.function.profile.newsAndPromos.NewsAndPromosController;
import com.selsalix.menupay.function.profile.newsAndPromos.NewsAndPromosController_MembersInjector;
import com.selsalix.menupay.function.settings.biometrics.BiometricsController;
import com.selsalix.menupay.function.settings.changePassword.ChangePasswordController;
import com.selsalix.menupay.function.settings.changePassword.ChangePasswordController_MembersInjector;
import com.selsalix.menupay.function.settings.expenses.ExpenseSystemsController;
import com.selsalix.menupay.function.settings.expenses.ExpenseSystemsController_MembersInjector;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.main.MainActivity;
import com.selsalix.menupay.main.MainActivity_MembersInjector;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide component. It owns the locale manager and analytics providers that every
 * MainActivity injection reads, so those bindings are shared by the activity and all of its
 * controllers.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<LocaleManager> provideLocaleManagerProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private MenuPayApp seedInstance;

  /**
   * Per-activity scope for MainActivity. The controller subcomponents below are inner classes, so
   * they read this activity's permission providers and not app-level ones.
   */
  private final class MainActivitySubcomponentImpl implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
    private MainActivity seedInstance;

    /**
     * Each controller injection below calls get() on this provider once, so whether controllers
     * share one PermissionManager depends on how the provider was built.
     */
    private Provider<PermissionManager> providePermissionManagerProvider;

    /**
     * Read once per controller injection, like the permission manager provider.
     */
    private Provider<RxPermissions> provideRxPermissionsProvider;

    @Override
    public void inject(MainActivity activity) {
      // The return value of the helper is dropped; injection works only by mutating the passed
      // activity.
      injectMainActivity(activity);
    }

    /**
     * Fills MainActivity's members in hierarchy order: the DaggerAppCompatActivity fragment
     * injectors first, then BaseActivity fields, and MainActivity's own analytics last. New
     * MainActivity fields belong after the base ones.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // Support fragments get the fragment injector from this activity subcomponent, so they can
      // resolve bindings that exist only at activity level.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Framework fragments get the outer component's injector instead, so only app-level bindings
      // reach them. Swapping this with the previous line changes what each fragment type can
      // inject.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // BaseActivity uses this dispatching injector to hand controllers to the subcomponent
      // builders declared in this class.
      BaseActivity_MembersInjector.injectControllerInjector(instance, getDispatchingAndroidInjectorOfController());
      // The same provider from the app component serves every activity injection.
      BaseActivity_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
      BaseActivity_MembersInjector.injectAppService(instance, getAppService());
      MainActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Collects the EventServiceController being injected. build() refuses to run until one has
     * been supplied.
     */
    private final class EventServiceControllerSubcomponentBuilder extends MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent.Builder {
      private EventServiceController seedInstance;

      @Override
      public MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent build() {
        // Guards against calling build() before seedInstance(). The message names the controller
        // class that was missing.
        if (seedInstance == null) {
          throw new IllegalStateException(EventServiceController.class.getCanonicalName() + " must be set");
        }
        return new EventServiceControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EventServiceController instance) {
        // A null controller is rejected here with a NullPointerException, so build() only has to
        // check whether seedInstance() was never called.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one EventServiceController with the shared base members plus the app service.
     */
    private final class EventServiceControllerSubcomponentImpl implements MainControllersBuilder_EventServiceController.EventServiceControllerSubcomponent {
      private EventServiceControllerSubcomponentImpl(EventServiceControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(EventServiceController controller) {
        injectEventServiceController(controller);
      }

      /**
       * Base controller fields go first, then the subclass's own field. This follows the class
       * hierarchy, so keep any new subclass-specific field after the two BaseController lines.
       */
      private EventServiceController injectEventServiceController(EventServiceController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        EventServiceController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Collects the TicketsController to inject. build() fails with IllegalStateException if none
     * was set.
     */
    private final class TicketsControllerSubcomponentBuilder extends MainControllersBuilder_TicketsController.TicketsControllerSubcomponent.Builder {
      private TicketsController seedInstance;

      @Override
      public MainControllersBuilder_TicketsController.TicketsControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TicketsController.class.getCanonicalName() + " must be set");
        }
        return new TicketsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TicketsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one TicketsController with the base permission members and the app service.
     */
    private final class TicketsControllerSubcomponentImpl implements MainControllersBuilder_TicketsController.TicketsControllerSubcomponent {
      private TicketsControllerSubcomponentImpl(TicketsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TicketsController controller) {
        injectTicketsController(controller);
      }

      /**
       * Base members first, then the app service, in the same hierarchy order as the other
       * controllers.
       */
      private TicketsController injectTicketsController(TicketsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        TicketsController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Collects the ChangePasswordController to inject. A missing seed fails at build().
     */
    private final class ChangePasswordControllerSubcomponentBuilder extends MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent.Builder {
      private ChangePasswordController seedInstance;

      @Override
      public MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ChangePasswordController.class.getCanonicalName() + " must be set");
        }
        return new ChangePasswordControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChangePasswordController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one ChangePasswordController with the base members and the app service.
     */
    private final class ChangePasswordControllerSubcomponentImpl implements MainControllersBuilder_ChangePasswordController.ChangePasswordControllerSubcomponent {
      private ChangePasswordControllerSubcomponentImpl(ChangePasswordControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ChangePasswordController controller) {
        injectChangePasswordController(controller);
      }

      private ChangePasswordController injectChangePasswordController(ChangePasswordController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ChangePasswordController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Collects the NearbyInfoWindowController to inject. A null seed is rejected and a missing one
     * fails at build().
     */
    private final class NearbyInfoWindowControllerSubcomponentBuilder extends MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent.Builder {
      private NearbyInfoWindowController seedInstance;

      @Override
      public MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(NearbyInfoWindowController.class.getCanonicalName() + " must be set");
        }
        return new NearbyInfoWindowControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NearbyInfoWindowController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one NearbyInfoWindowController. Besides the app service it receives a root router,
     * which most other controllers here do not get.
     */
    private final class NearbyInfoWindowControllerSubcomponentImpl implements MainControllersBuilder_NearbyInfoWindowController.NearbyInfoWindowControllerSubcomponent {
      private NearbyInfoWindowControllerSubcomponentImpl(NearbyInfoWindowControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(NearbyInfoWindowController controller) {
        injectNearbyInfoWindowController(controller);
      }

      /**
       * Order: the base permission fields, then the app service, then the router from getRouter().
       * Both of the last two are resolved when this runs, not when the subcomponent is built.
       */
      private NearbyInfoWindowController injectNearbyInfoWindowController(
          NearbyInfoWindowController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        NearbyInfoWindowController_MembersInjector.injectAppService(instance, getAppService());
        NearbyInfoWindowController_MembersInjector.injectRootRouter(instance, getRouter());
        return instance;
      }
    }

    /**
     * Collects the BiometricsController to inject. build() requires a non-null seed.
     */
    private final class BiometricsControllerSubcomponentBuilder extends MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent.Builder {
      private BiometricsController seedInstance;

      @Override
      public MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(BiometricsController.class.getCanonicalName() + " must be set");
        }
        return new BiometricsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BiometricsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one BiometricsController. It gets only the BaseController members: no app service
     * and no router.
     */
    private final class BiometricsControllerSubcomponentImpl implements MainControllersBuilder_BiometricsController.BiometricsControllerSubcomponent {
      private BiometricsControllerSubcomponentImpl(BiometricsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(BiometricsController controller) {
        injectBiometricsController(controller);
      }

      /**
       * Only the two base fields are set. Any field the subclass declares for injection would stay
       * unset unless it is added here.
       */
      private BiometricsController injectBiometricsController(BiometricsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Collects the PinVerificationController to inject. build() requires a seed.
     */
    private final class PinVerificationControllerSubcomponentBuilder extends MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent.Builder {
      private PinVerificationController seedInstance;

      @Override
      public MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PinVerificationController.class.getCanonicalName() + " must be set");
        }
        return new PinVerificationControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PinVerificationController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one PinVerificationController with the base members and the app service.
     */
    private final class PinVerificationControllerSubcomponentImpl implements MainControllersBuilder_PinVerificationController.PinVerificationControllerSubcomponent {
      private PinVerificationControllerSubcomponentImpl(PinVerificationControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(PinVerificationController controller) {
        injectPinVerificationController(controller);
      }

      private PinVerificationController injectPinVerificationController(
          PinVerificationController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PinVerificationController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Collects the ExpenseSystemsController to inject. build() requires a seed.
     */
    private final class ExpenseSystemsControllerSubcomponentBuilder extends MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent.Builder {
      private ExpenseSystemsController seedInstance;

      @Override
      public MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ExpenseSystemsController.class.getCanonicalName() + " must be set");
        }
        return new ExpenseSystemsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ExpenseSystemsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one ExpenseSystemsController with the base members and the app service.
     */
    private final class ExpenseSystemsControllerSubcomponentImpl implements MainControllersBuilder_ExpenseSystemsController.ExpenseSystemsControllerSubcomponent {
      private ExpenseSystemsControllerSubcomponentImpl(ExpenseSystemsControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ExpenseSystemsController controller) {
        injectExpenseSystemsController(controller);
      }

      private ExpenseSystemsController injectExpenseSystemsController(
          ExpenseSystemsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ExpenseSystemsController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Collects the RedeemGiftController to inject. build() requires a seed.
     */
    private final class RedeemGiftControllerSubcomponentBuilder extends MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent.Builder {
      private RedeemGiftController seedInstance;

      @Override
      public MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RedeemGiftController.class.getCanonicalName() + " must be set");
        }
        return new RedeemGiftControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RedeemGiftController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one RedeemGiftController with the base members and the app service.
     */
    private final class RedeemGiftControllerSubcomponentImpl implements MainControllersBuilder_RedeemGiftController.RedeemGiftControllerSubcomponent {
      private RedeemGiftControllerSubcomponentImpl(RedeemGiftControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(RedeemGiftController controller) {
        injectRedeemGiftController(controller);
      }

      private RedeemGiftController injectRedeemGiftController(RedeemGiftController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        RedeemGiftController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Collects the RedeemGiftSuccessController to inject. build() requires a seed.
     */
    private final class RedeemGiftSuccessControllerSubcomponentBuilder extends MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent.Builder {
      private RedeemGiftSuccessController seedInstance;

      @Override
      public MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RedeemGiftSuccessController.class.getCanonicalName() + " must be set");
        }
        return new RedeemGiftSuccessControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RedeemGiftSuccessController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one RedeemGiftSuccessController. It receives a root router but, unlike
     * RedeemGiftController, no app service.
     */
    private final class RedeemGiftSuccessControllerSubcomponentImpl implements MainControllersBuilder_RedeemGiftSuccessController.RedeemGiftSuccessControllerSubcomponent {
      private RedeemGiftSuccessControllerSubcomponentImpl(
          RedeemGiftSuccessControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(RedeemGiftSuccessController controller) {
        injectRedeemGiftSuccessController(controller);
      }

      /**
       * Base permission fields first, then the router from getRouter() as its root router.
       */
      private RedeemGiftSuccessController injectRedeemGiftSuccessController(
          RedeemGiftSuccessController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        RedeemGiftSuccessController_MembersInjector.injectRootRouter(instance, getRouter());
        return instance;
      }
    }

    /**
     * Collects the NewsAndPromosController to inject. build() requires a seed.
     */
    private final class NewsAndPromosControllerSubcomponentBuilder extends MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent.Builder {
      private NewsAndPromosController seedInstance;

      @Override
      public MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(NewsAndPromosController.class.getCanonicalName() + " must be set");
        }
        return new NewsAndPromosControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NewsAndPromosController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one NewsAndPromosController with the base members and the app service.
     */
    private final class NewsAndPromosControllerSubcomponentImpl implements MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent {
      private NewsAndPromosControllerSubcomponentImpl(NewsAndPromosControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(NewsAndPromosController controller) {
        injectNewsAndPromosController(controller);
      }

      private NewsAndPromosController injectNewsAndPromosController(NewsAndPromosController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        NewsAndPromosController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Collects the ImageWebViewController to inject. build() requires a seed.
     */
    private final class ImageWebViewControllerSubcomponentBuilder extends MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent.Builder {
      private ImageWebViewController seedInstance;

      @Override
      public MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ImageWebViewController.class.getCanonicalName() + " must be set");
        }
        return new ImageWebViewControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ImageWebViewController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one ImageWebViewController. Like BiometricsController, it gets only the
     * BaseController members.
     */
    private final class ImageWebViewControllerSubcomponentImpl implements MainControllersBuilder_ImageWebViewController.ImageWebViewControllerSubcomponent {
      private ImageWebViewControllerSubcomponentImpl(
          ImageWebViewControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ImageWebViewController controller) {
        injectImageWebViewController(controller);
      }

      /**
       * Only RxPermissions and PermissionManager are set here. Nothing specific to this subclass
       * is injected.
       */
      private ImageWebViewController injectImageWebViewController(ImageWebViewController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }
  }
}
