package com.selsalix.menupay.di;

import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.di.builders.ActivityBuilder_ContributeMainActivity;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ChangePlanController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_DinnerDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_FavoritesController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MyReceiptDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MyReceiptsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MyTicketDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_NewsAndPromosController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PaymentLoading;
import com.selsalix.menupay.di.builders.MainControllersBuilder_PhotoViewController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ProfileDetailsController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_ReceipsEditController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SuccessController;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.login.SuccessController;
import com.selsalix.menupay.function.payments.loading.PaymentLoading;
import com.selsalix.menupay.function.payments.loading.PaymentLoading_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.profile.changePlan.ChangePlanController;
import com.selsalix.menupay.function.profile.changePlan.ChangePlanController_MembersInjector;
import com.selsalix.menupay.function.profile.favorites.FavoritesController;
import com.selsalix.menupay.function.profile.favorites.FavoritesController_MembersInjector;
import com.selsalix.menupay.function.profile.myReceipts.MyReceiptsController;
import com.selsalix.menupay.function.profile.myReceipts.MyReceiptsController_MembersInjector;
import com.selsalix.menupay.function.profile.myReceipts.details.MyReceiptDetailsController;
import com.selsalix.menupay.function.profile.myReceipts.details.MyReceiptDetailsController_MembersInjector;
import com.selsalix.menupay.function.profile.myReceipts.edit.EditNotePhotoController;
import com.selsalix.menupay.function.profile.myReceipts.edit.EditNotePhotoController_MembersInjector;
import com.selsalix.menupay.function.profile.myReceipts.photoView.PhotoViewController;
import com.selsalix.menupay.function.profile.myTickets.details.MyTicketDetailsController;
import com.selsalix.menupay.function.profile.myTickets.details.MyTicketDetailsController_MembersInjector;
import com.selsalix.menupay.function.profile.newsAndPromos.NewsAndPromosController;
import com.selsalix.menupay.function.restaurants.dinner.DinnerDetailsController;
import com.selsalix.menupay.function.restaurants.dinner.DinnerDetailsController_MembersInjector;
import com.selsalix.menupay.function.settings.profileDetails.ProfileDetailsController;
import com.selsalix.menupay.function.settings.profileDetails.ProfileDetailsController_MembersInjector;
import com.selsalix.menupay.main.MainActivity;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for MenuPayApp. It holds the app-level providers that the nested activity and
 * controller subcomponents reach through DaggerAppComponent.this, so those values are shared
 * across all activities rather than rebuilt per screen.
 */
public final class DaggerAppComponent implements AppComponent {
  private MenuPayApp seedInstance;

  /**
   * Read from inside the activity graph by the favorites controller.
   */
  private Provider<SilentPushRepo> provideSilentPushRepoProvider;

  /**
   * Read from inside the activity graph by the dinner details controller.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Graph for one MainActivity. Permission and location bindings live here rather than in the
   * outer component, so every controller subcomponent below draws them from its owning activity's
   * providers. App-wide values such as the app service, analytics and silent push repo come from
   * the enclosing DaggerAppComponent instead.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
    private MainActivity seedInstance;

    /**
     * Provides the RxPermissions passed to every controller's base-class permission field.
     */
    private Provider<RxPermissions> provideRxPermissionsProvider;

    /**
     * Provides the PermissionManager passed to every controller's base-class manager field.
     */
    private Provider<PermissionManager> providePermissionManagerProvider;

    /**
     * Used only by the dinner details, favorites and ticket details controllers.
     */
    private Provider<LocationRepository> locationRepositoryProvider;

    private final class ProfileDetailsControllerSubcomponentBuilder
        extends MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent.Builder {
      private ProfileDetailsController seedInstance;

      @Override
      public MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent build() {
        // build() refuses to run until seedInstance() has supplied the controller. Calling it
        // first throws IllegalStateException naming the controller class. The same check repeats
        // in every builder below.
        if (seedInstance == null) {
          throw new IllegalStateException(ProfileDetailsController.class.getCanonicalName() + " must be set");
        }
        return new ProfileDetailsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfileDetailsController instance) {
        // Preconditions.checkNotNull throws NullPointerException on a null argument, so the field
        // can never be set to null. The null check in build() therefore catches only a missing
        // seedInstance() call, never a null passed in.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class DinnerDetailsControllerSubcomponentBuilder
        extends MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent.Builder {
      private DinnerDetailsController seedInstance;

      @Override
      public MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(DinnerDetailsController.class.getCanonicalName() + " must be set");
        }
        return new DinnerDetailsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DinnerDetailsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class NewsAndPromosControllerSubcomponentBuilder
        extends MainControllersBuilder_NewsAndPromosController.NewsAndPromosControllerSubcomponent.Builder {
      private NewsAndPromosController seedInstance;

      @Override
      public void seedInstance(NewsAndPromosController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class FavoritesControllerSubcomponentBuilder
        extends MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent.Builder {
      private FavoritesController seedInstance;

      @Override
      public MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(FavoritesController.class.getCanonicalName() + " must be set");
        }
        return new FavoritesControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FavoritesController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class MCB_SC_SuccessControllerSubcomponentBuilder
        extends MainControllersBuilder_SuccessController.SuccessControllerSubcomponent.Builder {
      private SuccessController seedInstance;

      @Override
      public MainControllersBuilder_SuccessController.SuccessControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SuccessController.class.getCanonicalName() + " must be set");
        }
        return new MCB_SC_SuccessControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SuccessController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class MyTicketDetailsControllerSubcomponentBuilder
        extends MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent.Builder {
      private MyTicketDetailsController seedInstance;
    }

    private final class MyReceiptsControllerSubcomponentBuilder
        extends MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent.Builder {
      private MyReceiptsController seedInstance;

      @Override
      public MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MyReceiptsController.class.getCanonicalName() + " must be set");
        }
        return new MyReceiptsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MyReceiptsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChangePlanControllerSubcomponentBuilder
        extends MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent.Builder {
      private ChangePlanController seedInstance;

      @Override
      public MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ChangePlanController.class.getCanonicalName() + " must be set");
        }
        return new ChangePlanControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChangePlanController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class MyReceiptDetailsControllerSubcomponentBuilder
        extends MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent.Builder {
      private MyReceiptDetailsController seedInstance;

      @Override
      public MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MyReceiptDetailsController.class.getCanonicalName() + " must be set");
        }
        return new MyReceiptDetailsControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MyReceiptDetailsController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class EditNotePhotoControllerSubcomponentBuilder
        extends MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent.Builder {
      private EditNotePhotoController seedInstance;

      @Override
      public MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(EditNotePhotoController.class.getCanonicalName() + " must be set");
        }
        return new EditNotePhotoControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EditNotePhotoController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class PhotoViewControllerSubcomponentBuilder
        extends MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent.Builder {
      private PhotoViewController seedInstance;

      @Override
      public MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PhotoViewController.class.getCanonicalName() + " must be set");
        }
        return new PhotoViewControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PhotoViewController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class PaymentLoadingSubcomponentBuilder
        extends MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent.Builder {
      private PaymentLoading seedInstance;

      @Override
      public MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PaymentLoading.class.getCanonicalName() + " must be set");
        }
        return new PaymentLoadingSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PaymentLoading instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class ProfileDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_ProfileDetailsController.ProfileDetailsControllerSubcomponent {
      /**
       * The builder is accepted but none of its state is read. Injection here depends only on the
       * enclosing providers, not on the seeded controller, so the seed matters only for the
       * build() check.
       */
      private ProfileDetailsControllerSubcomponentImpl(
          ProfileDetailsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ProfileDetailsController controller) {
        // The returned instance is ignored because fields are written directly into the controller
        // passed in.
        injectProfileDetailsController(controller);
      }

      private ProfileDetailsController injectProfileDetailsController(
          ProfileDetailsController instance) {
        // Base-class members are set before the subclass's own members, following the class
        // hierarchy. Each injection calls get() again, so whether two controllers share an object
        // depends on how the provider is bound, not on this method.
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // The app service comes from the outer component rather than from a field of this activity
        // graph. It is resolved at application level for every controller that receives it.
        ProfileDetailsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class DinnerDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_DinnerDetailsController.DinnerDetailsControllerSubcomponent {
      private DinnerDetailsControllerSubcomponentImpl(
          DinnerDetailsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DinnerDetailsController controller) {
        injectDinnerDetailsController(controller);
      }

      private DinnerDetailsController injectDinnerDetailsController(
          DinnerDetailsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        // Dinner details takes the widest set of dependencies in this graph. Base permissions, app
        // service, the activity's location repository and the app-level analytics are all set, in
        // that order.
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        DinnerDetailsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        DinnerDetailsController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        // Analytics is read from the outer component's provider field. It is not in the activity
        // graph, so it is the same binding for every activity.
        DinnerDetailsController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
      }
    }

    private final class FavoritesControllerSubcomponentImpl
        implements MainControllersBuilder_FavoritesController.FavoritesControllerSubcomponent {
      private FavoritesControllerSubcomponentImpl(FavoritesControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(FavoritesController controller) {
        injectFavoritesController(controller);
      }

      private FavoritesController injectFavoritesController(FavoritesController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        FavoritesController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        FavoritesController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        // The silent push repo is an app-level provider, reached from inside the activity graph.
        // Favorites is the only controller here that receives it.
        FavoritesController_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
        return instance;
      }
    }

    private final class MyTicketDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_MyTicketDetailsController.MyTicketDetailsControllerSubcomponent {
      private MyTicketDetailsControllerSubcomponentImpl(
          MyTicketDetailsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(MyTicketDetailsController controller) {
        injectMyTicketDetailsController(controller);
      }

      private MyTicketDetailsController injectMyTicketDetailsController(
          MyTicketDetailsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        MyTicketDetailsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        // The location repository comes from the activity-level provider. Controllers seeded under
        // the same activity therefore resolve it through the same provider.
        MyTicketDetailsController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        return instance;
      }
    }

    private final class MyReceiptsControllerSubcomponentImpl
        implements MainControllersBuilder_MyReceiptsController.MyReceiptsControllerSubcomponent {
      private MyReceiptsControllerSubcomponentImpl(
          MyReceiptsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(MyReceiptsController controller) {
        injectMyReceiptsController(controller);
      }

      private MyReceiptsController injectMyReceiptsController(MyReceiptsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // My receipts gets the base permission members plus the app service only, with no location
        // or analytics.
        MyReceiptsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class ChangePlanControllerSubcomponentImpl
        implements MainControllersBuilder_ChangePlanController.ChangePlanControllerSubcomponent {
      private ChangePlanControllerSubcomponentImpl(
          ChangePlanControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ChangePlanController controller) {
        injectChangePlanController(controller);
      }

      private ChangePlanController injectChangePlanController(ChangePlanController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // Change plan gets the base permission members plus the app service only.
        ChangePlanController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class MyReceiptDetailsControllerSubcomponentImpl
        implements MainControllersBuilder_MyReceiptDetailsController.MyReceiptDetailsControllerSubcomponent {
      private MyReceiptDetailsControllerSubcomponentImpl(
          MyReceiptDetailsControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(MyReceiptDetailsController controller) {
        injectMyReceiptDetailsController(controller);
      }

      private MyReceiptDetailsController injectMyReceiptDetailsController(
          MyReceiptDetailsController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // Receipt details gets the base permission members plus the app service only.
        MyReceiptDetailsController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class EditNotePhotoControllerSubcomponentImpl
        implements MainControllersBuilder_ReceipsEditController.EditNotePhotoControllerSubcomponent {
      private EditNotePhotoControllerSubcomponentImpl(
          EditNotePhotoControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(EditNotePhotoController controller) {
        injectEditNotePhotoController(controller);
      }

      private EditNotePhotoController injectEditNotePhotoController(
          EditNotePhotoController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        // Edit note photo gets the base permission members plus the app service only.
        EditNotePhotoController_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class PhotoViewControllerSubcomponentImpl
        implements MainControllersBuilder_PhotoViewController.PhotoViewControllerSubcomponent {
      private PhotoViewControllerSubcomponentImpl(PhotoViewControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PhotoViewController controller) {
        injectPhotoViewController(controller);
      }

      /**
       * Photo view receives only the two base-class members; no app service or repository is set
       * on it.
       */
      private PhotoViewController injectPhotoViewController(PhotoViewController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    private final class PaymentLoadingSubcomponentImpl
        implements MainControllersBuilder_PaymentLoading.PaymentLoadingSubcomponent {
      private PaymentLoadingSubcomponentImpl(PaymentLoadingSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PaymentLoading controller) {
        injectPaymentLoading(controller);
      }

      /**
       * Payment loading gets the base permission members plus the app service, in that order.
       */
      private PaymentLoading injectPaymentLoading(PaymentLoading instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        PaymentLoading_MembersInjector.injectAppService(instance, DaggerAppComponent.this.getAppService());
        return instance;
      }
    }

    private final class MCB_SC_SuccessControllerSubcomponentImpl
        implements MainControllersBuilder_SuccessController.SuccessControllerSubcomponent {
      private MCB_SC_SuccessControllerSubcomponentImpl(
          MCB_SC_SuccessControllerSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SuccessController controller) {
        injectSuccessController(controller);
      }

      /**
       * Success controller receives only the base-class permission members. Any other field it
       * declares stays unset by this injector.
       */
      private SuccessController injectSuccessController(SuccessController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }
  }
}
