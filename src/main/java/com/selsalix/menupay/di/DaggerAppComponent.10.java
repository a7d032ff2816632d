package com.selsalix.menupay.di;

import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.di.builders.ActivityBuilder_ContributeMainActivity;
import com.selsalix.menupay.di.builders.MainControllersBuilder_EanPhotoController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MyTicketDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MyTicketsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_NearbyMainController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_NewslettersSettingsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PayController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentCardEditController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentCardsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentConfirmController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PinController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SettingsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_VoucherController;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.base.LocationUpdatesManager;
import com.selsalix.menupay.function.discover.vouchers.VoucherController;
import com.selsalix.menupay.function.discover.vouchers.VoucherController_MembersInjector;
import com.selsalix.menupay.function.nearby.NearbyController;
import com.selsalix.menupay.function.nearby.NearbyController_MembersInjector;
import com.selsalix.menupay.function.pay.PayController;
import com.selsalix.menupay.function.pay.PayController_MembersInjector;
import com.selsalix.menupay.function.payments.ean.EanPhotoController;
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController;
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController_MembersInjector;
import com.selsalix.menupay.function.payments.pin.PinController;
import com.selsalix.menupay.function.payments.pin.PinController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.profile.myTickets.MyTicketsController;
import com.selsalix.menupay.function.profile.myTickets.MyTicketsController_MembersInjector;
import com.selsalix.menupay.function.profile.myTickets.details.MyTicketDetailsController;
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController;
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController_MembersInjector;
import com.selsalix.menupay.function.profile.paymentCards.edit.PaymentCardEditController;
import com.selsalix.menupay.function.profile.paymentCards.edit.PaymentCardEditController_MembersInjector;
import com.selsalix.menupay.function.settings.SettingsController;
import com.selsalix.menupay.function.settings.newsletters.NewslettersSettingsController;
import com.selsalix.menupay.function.settings.newsletters.NewslettersSettingsController_MembersInjector;
import com.selsalix.menupay.main.MainActivity;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root wiring for the app. It holds the app-wide providers, and every screen controller is
 * injected through a MainActivity subcomponent nested inside it. Because the nesting is by inner
 * class, each controller subcomponent can reach both the activity-level and the app-level
 * providers through the enclosing instances.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * App-level providers. Nested subcomponents read them as DaggerAppComponent.this fields. They
   * must be assigned before any controller is injected, because each injection calls get() on them
   * directly.
   */
  private Provider<Analytics> provideAnalyticsProvider;
  private Provider<SilentPushRepo> provideSilentPushRepoProvider;

  private MenuPayApp seedInstance;

  /**
   * Activity-level graph. Permissions, RxPermissions, location and the root router are resolved
   * here. AppService, analytics and the silent push repo are taken from the outer component. A
   * controller subcomponent can only be created from an instance of this class, so controllers are
   * always injected in the context of one MainActivity graph.
   */
  private final class MainActivitySubcomponentImpl implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * These providers are read at injection time, not when a controller subcomponent is built.
     * They must be set before any inject() call reaches them.
     */
    private Provider<PermissionManager> providePermissionManagerProvider;

    private Provider<RxPermissions> provideRxPermissionsProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<LocationUpdatesManager> provideLocationUpdatesManagerProvider;

    private MainActivity seedInstance;

    private final class NearbyControllerSubcomponentImpl implements MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent {
      /**
       * Nothing is stored from the builder. All dependencies come from the enclosing instances,
       * and inject() receives the controller as its own argument.
       */
      private NearbyControllerSubcomponentImpl(NearbyControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(NearbyController controller) {
        // The instance returned by the helper is discarded. Injection only mutates the passed
        // controller.
        injectNearbyController(controller);
      }

      private NearbyController injectNearbyController(NearbyController instance) {
        // The BaseController members go in first, then the NearbyController ones. Every controller
        // below follows the same order, so base-class fields are set before any subclass field.
        // Each get() is called once per inject() call, so the provider decides whether two
        // controllers share an instance.
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // AppService comes from a method on the outer component rather than a provider field. It
        // is resolved again on every injection.
        NearbyController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        // The root router comes from the enclosing activity subcomponent. The controller therefore
        // navigates on the activity-level router, not on one of its own.
        NearbyController_MembersInjector.injectRootRouter(instance, MainActivitySubcomponentImpl.this.getRouter());
        NearbyController_MembersInjector.injectLocationUpdatesManager(instance, provideLocationUpdatesManagerProvider.get());
        // The silent push repo is the only app-level provider Nearby reads besides AppService. A
        // change to its scoping at app level affects this controller directly.
        NearbyController_MembersInjector.injectSilentPushRepo(instance, DaggerAppComponent.this.provideSilentPushRepoProvider.get());
        return instance;
      }
    }

    private final class NearbyControllerSubcomponentBuilder extends MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent.Builder {
      private NearbyController seedInstance;

      @Override
      public void seedInstance(NearbyController instance) {
        // A null seed fails here with a NullPointerException, so build() only ever sees a non-null
        // seed or none at all.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_NearbyMainController.NearbyControllerSubcomponent build() {
        // build() is only valid after seedInstance(). Without it, the message uses the canonical
        // class name, for example "com.selsalix.menupay.function.nearby.NearbyController must be
        // set".
        if(seedInstance == null) {
          throw new IllegalStateException(NearbyController.class.getCanonicalName() + " must be set");
        }
        // The seed only gates build(). The new subcomponent does not keep it, and the controller
        // to fill is passed again to inject().
        return new NearbyControllerSubcomponentImpl(this);
      }
    }

    private final class PayControllerSubcomponentImpl implements MainControllersBuilder_PayController.PayControllerSubcomponent {
      private PayControllerSubcomponentImpl(PayControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PayController controller) {
        injectPayController(controller);
      }

      private PayController injectPayController(PayController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PayController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        // Only PayController receives the activity-level location repository directly. The other
        // controllers shown get no location dependency, apart from Nearby's updates manager.
        PayController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        PayController_MembersInjector.injectRootRouter(instance, MainActivitySubcomponentImpl.this.getRouter());
        // Analytics is injected into PayController only, in this graph.
        PayController_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        return instance;
      }
    }

    private final class PayControllerSubcomponentBuilder extends MainControllersBuilder_PayController.PayControllerSubcomponent.Builder {
      private PayController seedInstance;

      @Override
      public void seedInstance(PayController instance) {
        // Same contract as the Nearby builder: null is rejected immediately, and build() throws
        // IllegalStateException until a seed is set.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PayController.PayControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(PayController.class.getCanonicalName() + " must be set");
        }
        return new PayControllerSubcomponentImpl(this);
      }
    }

    private final class PaymentConfirmControllerSubcomponentImpl implements MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent {
      private PaymentConfirmControllerSubcomponentImpl(PaymentConfirmControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PaymentConfirmController controller) {
        injectPaymentConfirmController(controller);
      }

      /**
       * Base members plus AppService only. PaymentConfirm gets no router, so any navigation it
       * does cannot use the injected root router.
       */
      private PaymentConfirmController injectPaymentConfirmController(PaymentConfirmController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PaymentConfirmController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class PaymentConfirmControllerSubcomponentBuilder extends MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent.Builder {
      private PaymentConfirmController seedInstance;

      @Override
      public void seedInstance(PaymentConfirmController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PaymentConfirmController.PaymentConfirmControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(PaymentConfirmController.class.getCanonicalName() + " must be set");
        }
        return new PaymentConfirmControllerSubcomponentImpl(this);
      }
    }

    private final class PinControllerSubcomponentImpl implements MainControllersBuilder_PinController.PinControllerSubcomponent {
      private PinControllerSubcomponentImpl(PinControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PinController controller) {
        injectPinController(controller);
      }

      /**
       * Base members plus AppService. This is the same shape as PaymentConfirm, MyTickets,
       * PaymentCards, PaymentCardEdit and NewslettersSettings.
       */
      private PinController injectPinController(PinController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PinController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class PinControllerSubcomponentBuilder extends MainControllersBuilder_PinController.PinControllerSubcomponent.Builder {
      private PinController seedInstance;

      @Override
      public void seedInstance(PinController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PinController.PinControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(PinController.class.getCanonicalName() + " must be set");
        }
        return new PinControllerSubcomponentImpl(this);
      }
    }

    private final class SettingsControllerSubcomponentImpl implements MainControllersBuilder_SettingsController.SettingsControllerSubcomponent {
      private SettingsControllerSubcomponentImpl(SettingsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(SettingsController controller) {
        injectSettingsController(controller);
      }

      /**
       * Settings has no injector of its own. Only the BaseController fields are filled, so any
       * other field it declares stays at its default unless set elsewhere.
       */
      private SettingsController injectSettingsController(SettingsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    private final class SettingsControllerSubcomponentBuilder extends MainControllersBuilder_SettingsController.SettingsControllerSubcomponent.Builder {
      private SettingsController seedInstance;

      @Override
      public void seedInstance(SettingsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_SettingsController.SettingsControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(SettingsController.class.getCanonicalName() + " must be set");
        }
        return new SettingsControllerSubcomponentImpl(this);
      }
    }

    private final class VoucherControllerSubcomponentImpl implements MainControllersBuilder_VoucherController.VoucherControllerSubcomponent {
      private VoucherControllerSubcomponentImpl(VoucherControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(VoucherController controller) {
        injectVoucherController(controller);
      }

      /**
       * Voucher is the only controller besides Nearby and Pay that receives the root router.
       */
      private VoucherController injectVoucherController(VoucherController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        VoucherController_MembersInjector.injectRootRouter(instance, MainActivitySubcomponentImpl.this.getRouter());
        VoucherController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class VoucherControllerSubcomponentBuilder extends MainControllersBuilder_VoucherController.VoucherControllerSubcomponent.Builder {
      private VoucherController seedInstance;

      @Override
      public void seedInstance(VoucherController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_VoucherController.VoucherControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(VoucherController.class.getCanonicalName() + " must be set");
        }
        return new VoucherControllerSubcomponentImpl(this);
      }
    }

    private final class NewslettersSettingsControllerSubcomponentImpl implements MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent {
      private NewslettersSettingsControllerSubcomponentImpl(NewslettersSettingsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(NewslettersSettingsController controller) {
        injectNewslettersSettingsController(controller);
      }

      private NewslettersSettingsController injectNewslettersSettingsController(NewslettersSettingsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        NewslettersSettingsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class NewslettersSettingsControllerSubcomponentBuilder extends MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent.Builder {
      private NewslettersSettingsController seedInstance;

      @Override
      public void seedInstance(NewslettersSettingsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_NewslettersSettingsController.NewslettersSettingsControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(NewslettersSettingsController.class.getCanonicalName() + " must be set");
        }
        return new NewslettersSettingsControllerSubcomponentImpl(this);
      }
    }

    private final class PaymentCardsControllerSubcomponentImpl implements MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent {
      private PaymentCardsControllerSubcomponentImpl(PaymentCardsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PaymentCardsController controller) {
        injectPaymentCardsController(controller);
      }

      private PaymentCardsController injectPaymentCardsController(PaymentCardsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PaymentCardsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class PaymentCardsControllerSubcomponentBuilder extends MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent.Builder {
      private PaymentCardsController seedInstance;

      @Override
      public void seedInstance(PaymentCardsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PaymentCardsController.PaymentCardsControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(PaymentCardsController.class.getCanonicalName() + " must be set");
        }
        return new PaymentCardsControllerSubcomponentImpl(this);
      }
    }

    private final class PaymentCardEditControllerSubcomponentImpl implements MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent {
      private PaymentCardEditControllerSubcomponentImpl(PaymentCardEditControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(PaymentCardEditController controller) {
        injectPaymentCardEditController(controller);
      }

      private PaymentCardEditController injectPaymentCardEditController(PaymentCardEditController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PaymentCardEditController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class PaymentCardEditControllerSubcomponentBuilder extends MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent.Builder {
      private PaymentCardEditController seedInstance;

      @Override
      public void seedInstance(PaymentCardEditController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_PaymentCardEditController.PaymentCardEditControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(PaymentCardEditController.class.getCanonicalName() + " must be set");
        }
        return new PaymentCardEditControllerSubcomponentImpl(this);
      }
    }

    private final class EanPhotoControllerSubcomponentImpl implements MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent {
      private EanPhotoControllerSubcomponentImpl(EanPhotoControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(EanPhotoController controller) {
        injectEanPhotoController(controller);
      }

      /**
       * EanPhoto, like Settings, only gets the BaseController fields.
       */
      private EanPhotoController injectEanPhotoController(EanPhotoController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    private final class EanPhotoControllerSubcomponentBuilder extends MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent.Builder {
      private EanPhotoController seedInstance;

      @Override
      public void seedInstance(EanPhotoController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_EanPhotoController.EanPhotoControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(EanPhotoController.class.getCanonicalName() + " must be set");
        }
        return new EanPhotoControllerSubcomponentImpl(this);
      }
    }

    private final class MyTicketsControllerSubcomponentImpl implements MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent {
      private MyTicketsControllerSubcomponentImpl(MyTicketsControllerSubcomponentBuilder builder) {}

      @Override
      public void inject(MyTicketsController controller) {
        injectMyTicketsController(controller);
      }

      /**
       * Base members first, then AppService. The subcomponent holds no per-controller state, so
       * one subcomponent could inject several controllers in turn.
       */
      private MyTicketsController injectMyTicketsController(MyTicketsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        MyTicketsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class MyTicketsControllerSubcomponentBuilder extends MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent.Builder {
      private MyTicketsController seedInstance;

      @Override
      public void seedInstance(MyTicketsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_MyTicketsController.MyTicketsControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(MyTicketsController.class.getCanonicalName() + " must be set");
        }
        return new MyTicketsControllerSubcomponentImpl(this);
      }
    }

    /**
     * The details builder keeps the same seed contract: seedInstance(null) throws
     * NullPointerException, and build() without a seed throws IllegalStateException naming
     * MyTicketDetailsController.
     */
    private final class MyTicketDetailsControllerSubcomponentBuilder extends MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent.Builder {
      private MyTicketDetailsController seedInstance;

      @Override
      public void seedInstance(MyTicketDetailsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent build() {
        if(seedInstance == null) {
          throw new IllegalStateException(MyTicketDetailsController.class.getCanonicalName() + " must be set");
        }
        // The seed is checked but not passed on in a way that is used here. Injection still
        // depends on the controller handed to inject().
        return new MyTicketDetailsControllerSubcomponentImpl(this);
      }
    }

  }
}
