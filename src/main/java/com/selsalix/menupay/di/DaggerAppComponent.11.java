package com.selsalix.menupay.di;

import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.di.builders.ActivityBuilder_ContributeMainActivity;
import com.selsalix.menupay.di.builders.MainControllersBuilder_BagFeeController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_BuyGiftController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_GalleryController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PayBillController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PayTipController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentFailureController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentSuccessController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ProfileMainController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_RateExperienceController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_RegularRestDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SearchFilterRestCategoriesController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ThankYouController;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.balance.BalanceManager;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftController;
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftController_MembersInjector;
import com.selsalix.menupay.function.discover.search.filter.restaurantCategories.SearchFilterRestCategoriesController;
import com.selsalix.menupay.function.experience.RateExperienceController;
import com.selsalix.menupay.function.experience.RateExperienceController_MembersInjector;
import com.selsalix.menupay.function.experience.ThankYouController;
import com.selsalix.menupay.function.experience.ThankYouController_MembersInjector;
import com.selsalix.menupay.function.payments.PaymentFailureController;
import com.selsalix.menupay.function.payments.PaymentSuccessController;
import com.selsalix.menupay.function.payments.PaymentSuccessController_MembersInjector;
import com.selsalix.menupay.function.payments.bagfee.BagFeeController;
import com.selsalix.menupay.function.payments.bagfee.BagFeeController_MembersInjector;
import com.selsalix.menupay.function.payments.pay.PayBillController;
import com.selsalix.menupay.function.payments.pay.PayBillController_MembersInjector;
import com.selsalix.menupay.function.payments.payTip.PayTipController;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.profile.ProfileController;
import com.selsalix.menupay.function.profile.ProfileController_MembersInjector;
import com.selsalix.menupay.function.restaurants.gallery.GalleryController;
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController;
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController_MembersInjector;
import com.selsalix.menupay.main.MainActivity;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the application. It holds the application-level providers that the activity
 * and controller subcomponents below read from.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The application instance this component was seeded with.
   */
  private MenuPayApp seedInstance;

  /**
   * Application-level provider, shared through the enclosing instance by every subcomponent that
   * injects Analytics.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<SilentPushRepo> provideSilentPushRepoProvider;

  /**
   * Non-static inner class, so every nested subcomponent reads the outer component's providers,
   * such as provideAnalyticsProvider, through the enclosing instance. Making it static would cut
   * that access.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * The activity this subcomponent was seeded with; one subcomponent instance serves one
     * MainActivity.
     */
    private MainActivity seedInstance;

    private Provider<LocationRepository> locationRepositoryProvider;

    /**
     * These providers live on the activity subcomponent. Every controller subcomponent created
     * inside one instance of it reads the same provider objects.
     */
    private Provider<BalanceManager> provideBalanceManagerProvider;

    private Provider<PermissionManager> providePermissionManagerProvider;

    /**
     * Read by every controller's base injection, so any change to it affects all controller types
     * at once.
     */
    private Provider<RxPermissions> provideRxPermissionsProvider;

    private final class PaymentFailureControllerSubcomponentImpl
        implements MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent {
      /**
       * The builder is taken only to tie construction to a checked build(). Its seedInstance is
       * not stored, so injection always works on the controller passed to inject().
       */
      private PaymentFailureControllerSubcomponentImpl(PaymentFailureControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(PaymentFailureController controller) {
        // The helper's return value is discarded; fields are set on the passed controller itself.
        injectPaymentFailureController(controller);
      }

      /**
       * Sets only the two base-controller fields; this controller declares no injected fields of
       * its own.
       */
      private PaymentFailureController injectPaymentFailureController(
          PaymentFailureController instance) {
        // Base-class fields are set before any subclass field. Each get() runs at inject time, not
        // when the subcomponent is built, so a lazily built provider creates its value on first
        // injection.
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the payment failure subcomponent; it holds the seeded controller until build().
     */
    private final class PaymentFailureControllerSubcomponentBuilder
        extends MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent.Builder {
      private PaymentFailureController seedInstance;

      @Override
      public MainControllersBuilder_PaymentFailureController.PaymentFailureControllerSubcomponent build() {
        // Fails fast if seedInstance was never called. Every controller subcomponent relies on
        // this guard before its constructor runs, even though the constructor ignores the builder.
        if (seedInstance == null) {
          // The message names the missing type in full, for example
          // "com.selsalix.menupay.function.payments.PaymentFailureController must be set".
          throw new IllegalStateException(PaymentFailureController.class.getCanonicalName() + " must be set");
        }
        return new PaymentFailureControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PaymentFailureController controller) {
        // checkNotNull throws on a null controller right here. A null can therefore never count as
        // "set" and slip past the check in build().
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class PaymentSuccessControllerSubcomponentImpl
        implements MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent {
      private PaymentSuccessControllerSubcomponentImpl(PaymentSuccessControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(PaymentSuccessController controller) {
        injectPaymentSuccessController(controller);
      }

      /**
       * Base fields first, then the router and analytics declared on this controller.
       */
      private PaymentSuccessController injectPaymentSuccessController(
          PaymentSuccessController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // getRouter() is called again on each injection, and nothing here caches its result.
        PaymentSuccessController_MembersInjector.injectRootRouter(instance, getRouter());
        PaymentSuccessController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
      }
    }

    /**
     * Same contract as the other builders: seedInstance must be called with a non-null controller
     * before build().
     */
    private final class PaymentSuccessControllerSubcomponentBuilder
        extends MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent.Builder {
      private PaymentSuccessController seedInstance;

      @Override
      public MainControllersBuilder_PaymentSuccessController.PaymentSuccessControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PaymentSuccessController.class.getCanonicalName() + " must be set");
        }
        return new PaymentSuccessControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PaymentSuccessController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class ProfileControllerSubcomponentImpl
        implements MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent {
      private ProfileControllerSubcomponentImpl(ProfileControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(ProfileController controller) {
        injectProfileController(controller);
      }

      /**
       * Needs app service, router and balance manager in addition to the base fields.
       */
      private ProfileController injectProfileController(ProfileController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // getAppService() is called once per injection; two profile controllers each trigger their
        // own call.
        ProfileController_MembersInjector.injectAppService(instance, getAppService());
        ProfileController_MembersInjector.injectRootRouter(instance, getRouter());
        ProfileController_MembersInjector.injectBalanceManager(instance, provideBalanceManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the profile subcomponent; build() rejects a missing controller.
     */
    private final class ProfileControllerSubcomponentBuilder
        extends MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent.Builder {
      private ProfileController seedInstance;

      @Override
      public MainControllersBuilder_ProfileMainController.ProfileControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ProfileController.class.getCanonicalName() + " must be set");
        }
        return new ProfileControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfileController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class GalleryControllerSubcomponentImpl
        implements MainControllersBuilder_GalleryController.GalleryControllerSubcomponent {
      private GalleryControllerSubcomponentImpl(GalleryControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(GalleryController controller) {
        injectGalleryController(controller);
      }

      /**
       * Only the base fields; no gallery-specific dependency is injected.
       */
      private GalleryController injectGalleryController(GalleryController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    private final class GalleryControllerSubcomponentBuilder
        extends MainControllersBuilder_GalleryController.GalleryControllerSubcomponent.Builder {
      private GalleryController seedInstance;

      @Override
      public MainControllersBuilder_GalleryController.GalleryControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(GalleryController.class.getCanonicalName() + " must be set");
        }
        return new GalleryControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(GalleryController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class RegularRestDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent {
      private RegularRestDetailsControllerSubcomponentImpl(RegularRestDetailsControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(RegularRestDetailsController controller) {
        injectRegularRestDetailsController(controller);
      }

      /**
       * Injects the most dependencies of any controller here: service, router, location, analytics
       * and silent push.
       */
      private RegularRestDetailsController injectRegularRestDetailsController(
          RegularRestDetailsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        RegularRestDetailsController_MembersInjector.injectAppService(instance, getAppService());
        RegularRestDetailsController_MembersInjector.injectRootRouter(instance, getRouter());
        // Location comes from the activity-level provider, so it is shared with other users of
        // this activity subcomponent's provider.
        RegularRestDetailsController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        RegularRestDetailsController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        // Silent push comes from the application-level provider, reached through the outer
        // component.
        RegularRestDetailsController_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the restaurant details subcomponent; build() rejects a missing controller.
     */
    private final class RegularRestDetailsControllerSubcomponentBuilder
        extends MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent.Builder {
      private RegularRestDetailsController seedInstance;

      @Override
      public MainControllersBuilder_RegularRestDetailsController.RegularRestDetailsControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RegularRestDetailsController.class.getCanonicalName() + " must be set");
        }
        return new RegularRestDetailsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RegularRestDetailsController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class BuyGiftControllerSubcomponentImpl
        implements MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent {
      private BuyGiftControllerSubcomponentImpl(BuyGiftControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(BuyGiftController controller) {
        injectBuyGiftController(controller);
      }

      /**
       * Base fields plus app service only.
       */
      private BuyGiftController injectBuyGiftController(BuyGiftController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        BuyGiftController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    private final class BuyGiftControllerSubcomponentBuilder
        extends MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent.Builder {
      private BuyGiftController seedInstance;

      @Override
      public MainControllersBuilder_BuyGiftController.BuyGiftControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(BuyGiftController.class.getCanonicalName() + " must be set");
        }
        return new BuyGiftControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BuyGiftController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class ThankYouControllerSubcomponentImpl
        implements MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent {
      private ThankYouControllerSubcomponentImpl(ThankYouControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(ThankYouController controller) {
        injectThankYouController(controller);
      }

      /**
       * Base fields plus the router only.
       */
      private ThankYouController injectThankYouController(ThankYouController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ThankYouController_MembersInjector.injectRootRouter(instance, getRouter());
        return instance;
      }
    }

    private final class ThankYouControllerSubcomponentBuilder
        extends MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent.Builder {
      private ThankYouController seedInstance;

      @Override
      public MainControllersBuilder_ThankYouController.ThankYouControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ThankYouController.class.getCanonicalName() + " must be set");
        }
        return new ThankYouControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ThankYouController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class RateExperienceControllerSubcomponentImpl
        implements MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent {
      private RateExperienceControllerSubcomponentImpl(RateExperienceControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(RateExperienceController controller) {
        injectRateExperienceController(controller);
      }

      /**
       * The router is set before the app service; neither depends on the other here.
       */
      private RateExperienceController injectRateExperienceController(
          RateExperienceController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        RateExperienceController_MembersInjector.injectRootRouter(instance, getRouter());
        RateExperienceController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    private final class RateExperienceControllerSubcomponentBuilder
        extends MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent.Builder {
      private RateExperienceController seedInstance;

      @Override
      public MainControllersBuilder_RateExperienceController.RateExperienceControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RateExperienceController.class.getCanonicalName() + " must be set");
        }
        return new RateExperienceControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RateExperienceController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class PayTipControllerSubcomponentImpl
        implements MainControllersBuilder_PayTipController.PayTipControllerSubcomponent {
      private PayTipControllerSubcomponentImpl(PayTipControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(PayTipController controller) {
        injectPayTipController(controller);
      }

      /**
       * Only the base fields, the same set as the gallery and payment failure controllers.
       */
      private PayTipController injectPayTipController(PayTipController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    private final class PayTipControllerSubcomponentBuilder
        extends MainControllersBuilder_PayTipController.PayTipControllerSubcomponent.Builder {
      private PayTipController seedInstance;

      @Override
      public MainControllersBuilder_PayTipController.PayTipControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PayTipController.class.getCanonicalName() + " must be set");
        }
        return new PayTipControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PayTipController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class BagFeeControllerSubcomponentImpl
        implements MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent {
      private BagFeeControllerSubcomponentImpl(BagFeeControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(BagFeeController controller) {
        injectBagFeeController(controller);
      }

      /**
       * Base fields plus app service.
       */
      private BagFeeController injectBagFeeController(BagFeeController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        BagFeeController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    private final class BagFeeControllerSubcomponentBuilder
        extends MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent.Builder {
      private BagFeeController seedInstance;

      @Override
      public MainControllersBuilder_BagFeeController.BagFeeControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(BagFeeController.class.getCanonicalName() + " must be set");
        }
        return new BagFeeControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BagFeeController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    private final class PayBillControllerSubcomponentImpl
        implements MainControllersBuilder_PayBillController.PayBillControllerSubcomponent {
      private PayBillControllerSubcomponentImpl(PayBillControllerSubcomponentBuilder builder) {}


      @Override
      public void inject(PayBillController controller) {
        injectPayBillController(controller);
      }

      /**
       * Base fields plus app service, the same shape as bag fee and buy gift.
       */
      private PayBillController injectPayBillController(PayBillController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PayBillController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    private final class PayBillControllerSubcomponentBuilder
        extends MainControllersBuilder_PayBillController.PayBillControllerSubcomponent.Builder {
      private PayBillController seedInstance;

      @Override
      public MainControllersBuilder_PayBillController.PayBillControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PayBillController.class.getCanonicalName() + " must be set");
        }
        return new PayBillControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PayBillController controller) {
        this.seedInstance = Preconditions.checkNotNull(controller);
      }
    }

    /**
     * Subcomponent for the restaurant category filter screen, created inside the activity
     * subcomponent like the others.
     */
    private final class SearchFilterRestCategoriesControllerSubcomponentImpl
        implements MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent {
      private SearchFilterRestCategoriesControllerSubcomponentImpl(SearchFilterRestCategoriesControllerSubcomponentBuilder builder) {}


      /**
       * Entry point called with a controller of this type; it passes the controller to the
       * matching injection helper.
       */
      @Override
      public void inject(SearchFilterRestCategoriesController controller) {
        injectSearchFilterRestCategoriesController(controller);
      }

    }

  }
}
