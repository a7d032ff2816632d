package com.selsalix.menupay.di;

import android.util.DisplayMetrics;
import com.selsalix.menupay.MenuPayApp;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.di.builders.ActivityBuilder_ContributeMainActivity;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialChangeEmailController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialCheckAccessController;
import com.selsalix.menupay.di.builders.GlobalControllersBuilder_TrialSuccessController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_BalanceController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_CategoryController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_DiscountController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_DiscoverController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_MainController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SearchController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SearchFilterController;
import com.selsalix.menupay.di.builders.MainControllersBuilder_SearchFilterRestCategoriesController;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.balance.BalanceController;
import com.selsalix.menupay.function.balance.BalanceController_MembersInjector;
import com.selsalix.menupay.function.balance.BalanceManager;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.category.CategoryController;
import com.selsalix.menupay.function.category.CategoryController_MembersInjector;
import com.selsalix.menupay.function.discover.discounts.DiscountController;
import com.selsalix.menupay.function.discover.discounts.DiscountController_MembersInjector;
import com.selsalix.menupay.function.discover.main.DiscoverController;
import com.selsalix.menupay.function.discover.main.DiscoverController_MembersInjector;
import com.selsalix.menupay.function.discover.search.SearchController;
import com.selsalix.menupay.function.discover.search.SearchController_MembersInjector;
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController;
import com.selsalix.menupay.function.discover.search.filter.SearchFilterController_MembersInjector;
import com.selsalix.menupay.function.discover.search.filter.SearchFilterRepository;
import com.selsalix.menupay.function.discover.search.filter.restaurantCategories.SearchFilterRestCategoriesController;
import com.selsalix.menupay.function.discover.search.filter.restaurantCategories.SearchFilterRestCategoriesController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.selsalix.menupay.function.trial.TrialMessageController;
import com.selsalix.menupay.function.trial.TrialMessageController_MembersInjector;
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController;
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController_MembersInjector;
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController;
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController_MembersInjector;
import com.selsalix.menupay.localization.LocaleManager;
import com.selsalix.menupay.main.MainActivity;
import com.selsalix.menupay.main.MainController;
import com.selsalix.menupay.utils.Analytics;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the application graph. Its fields hold the app-wide providers that every
 * nested activity and controller injector reads directly, so a binding placed here reaches all of
 * them without being passed down.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The application instance this component was seeded with.
   */
  private MenuPayApp seedInstance;

  private Provider<LocaleManager> provideLocaleManagerProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<DisplayMetrics> provideDisplayMetricsProvider;

  private Provider<SearchFilterRepository> provideSearchFilterRepositoryProvider;

  private Provider<SilentPushRepo> provideSilentPushRepoProvider;

  /**
   * Per-activity graph for MainActivity. It is a non-static inner class so each controller
   * injector below can read this graph's providers and the outer app-level providers in one chain.
   */
  private final class MainActivitySubcomponentImpl implements ActivityBuilder_ContributeMainActivity.MainActivitySubcomponent {
    private MainActivity seedInstance;

    /**
     * These four providers belong to the MainActivity graph, not the app graph. Controllers can
     * only get them through this subcomponent.
     */
    private Provider<RxPermissions> provideRxPermissionsProvider;

    private Provider<PermissionManager> providePermissionManagerProvider;

    private Provider<LocationRepository> locationRepositoryProvider;

    private Provider<BalanceManager> provideBalanceManagerProvider;

    /**
     * Builder for BalanceController's subcomponent. build() refuses to run until seedInstance has
     * received a non-null controller.
     */
    private final class BalanceControllerSubcomponentBuilder extends MainControllersBuilder_BalanceController.BalanceControllerSubcomponent.Builder {
      private BalanceController seedInstance;

      @Override
      public MainControllersBuilder_BalanceController.BalanceControllerSubcomponent build() {
        // A missing seed fails with IllegalStateException. The message carries the controller's
        // canonical class name, so the failing controller type is visible.
        if (seedInstance == null) {
          throw new IllegalStateException(BalanceController.class.getCanonicalName() + " must be set");
        }
        return new BalanceControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BalanceController instance) {
        // checkNotNull throws NullPointerException on null. A null seed therefore fails here, not
        // later in build().
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The builder is accepted but nothing is read from it. Every dependency comes from the
     * enclosing activity and app providers, and injection targets the instance passed to inject(),
     * not the seeded one.
     */
    private final class BalanceControllerSubcomponentImpl implements MainControllersBuilder_BalanceController.BalanceControllerSubcomponent {
      private BalanceControllerSubcomponentImpl(BalanceControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(BalanceController controller) {
        injectBalanceController(controller);
      }

      /**
       * Base-class members are set first, then BalanceController's own. Each provider's get() runs
       * at injection time, so the controller holds whatever the provider yields at that call.
       */
      private BalanceController injectBalanceController(BalanceController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        BalanceController_MembersInjector.injectBalanceManager(instance, provideBalanceManagerProvider.get());
        BalanceController_MembersInjector.injectAppService(instance, getAppService());
        // The instance is returned for chaining; inject() discards it.
        return instance;
      }
    }

    /**
     * Builder for CategoryController. It follows the same seed rule: build() throws unless a
     * non-null controller was seeded.
     */
    private final class CategoryControllerSubcomponentBuilder extends MainControllersBuilder_CategoryController.CategoryControllerSubcomponent.Builder {
      private CategoryController seedInstance;

      @Override
      public MainControllersBuilder_CategoryController.CategoryControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CategoryController.class.getCanonicalName() + " must be set");
        }
        return new CategoryControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CategoryController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class CategoryControllerSubcomponentImpl implements MainControllersBuilder_CategoryController.CategoryControllerSubcomponent {
      private CategoryControllerSubcomponentImpl(CategoryControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CategoryController controller) {
        injectCategoryController(controller);
      }

      /**
       * This is the only controller here that receives LocaleManager and DisplayMetrics, both from
       * app-level providers.
       */
      private CategoryController injectCategoryController(CategoryController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        CategoryController_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
        CategoryController_MembersInjector.injectDisplayMetrics(instance, provideDisplayMetricsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SearchController, with the same seed rule as the other builders.
     */
    private final class SearchControllerSubcomponentBuilder extends MainControllersBuilder_SearchController.SearchControllerSubcomponent.Builder {
      private SearchController seedInstance;

      @Override
      public MainControllersBuilder_SearchController.SearchControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SearchController.class.getCanonicalName() + " must be set");
        }
        return new SearchControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class SearchControllerSubcomponentImpl implements MainControllersBuilder_SearchController.SearchControllerSubcomponent {
      private SearchControllerSubcomponentImpl(SearchControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SearchController controller) {
        injectSearchController(controller);
      }

      /**
       * This injector mixes scopes: the location repository comes from this activity's graph, and
       * the silent push repo comes from the app graph.
       */
      private SearchController injectSearchController(SearchController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SearchController_MembersInjector.injectAppService(instance, getAppService());
        SearchController_MembersInjector.injectRootRouter(instance, getRouter());
        SearchController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        SearchController_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
        return instance;
      }
    }

    /**
     * Builder for DiscountController, with the same seed rule.
     */
    private final class DiscountControllerSubcomponentBuilder extends MainControllersBuilder_DiscountController.DiscountControllerSubcomponent.Builder {
      private DiscountController seedInstance;

      @Override
      public MainControllersBuilder_DiscountController.DiscountControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(DiscountController.class.getCanonicalName() + " must be set");
        }
        return new DiscountControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DiscountController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class DiscountControllerSubcomponentImpl implements MainControllersBuilder_DiscountController.DiscountControllerSubcomponent {
      private DiscountControllerSubcomponentImpl(DiscountControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(DiscountController controller) {
        injectDiscountController(controller);
      }

      /**
       * Only the two base members plus the app service are set. Any other injected field
       * DiscountController declares stays unset.
       */
      private DiscountController injectDiscountController(DiscountController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        DiscountController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Builder for SearchFilterController, with the same seed rule.
     */
    private final class SearchFilterControllerSubcomponentBuilder extends MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent.Builder {
      private SearchFilterController seedInstance;

      @Override
      public MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SearchFilterController.class.getCanonicalName() + " must be set");
        }
        return new SearchFilterControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchFilterController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class SearchFilterControllerSubcomponentImpl implements MainControllersBuilder_SearchFilterController.SearchFilterControllerSubcomponent {
      private SearchFilterControllerSubcomponentImpl(SearchFilterControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SearchFilterController controller) {
        injectSearchFilterController(controller);
      }

      /**
       * The location repository here comes from the same activity-level provider that
       * SearchController uses. The filter repository comes from the app-level provider.
       */
      private SearchFilterController injectSearchFilterController(SearchFilterController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SearchFilterController_MembersInjector.injectAppService(instance, getAppService());
        SearchFilterController_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        SearchFilterController_MembersInjector.injectSearchFilterRepository(instance, provideSearchFilterRepositoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for SearchFilterRestCategoriesController, with the same seed rule.
     */
    private final class SearchFilterRestCategoriesControllerSubcomponentBuilder extends MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent.Builder {
      private SearchFilterRestCategoriesController seedInstance;

      @Override
      public MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SearchFilterRestCategoriesController.class.getCanonicalName() + " must be set");
        }
        return new SearchFilterRestCategoriesControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchFilterRestCategoriesController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class SearchFilterRestCategoriesControllerSubcomponentImpl implements MainControllersBuilder_SearchFilterRestCategoriesController.SearchFilterRestCategoriesControllerSubcomponent {
      private SearchFilterRestCategoriesControllerSubcomponentImpl(final SearchFilterRestCategoriesControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SearchFilterRestCategoriesController controller) {
        injectSearchFilterRestCategoriesController(controller);
      }

      /**
       * This has the same shape as the Discount injector: base members and the app service only.
       */
      private SearchFilterRestCategoriesController injectSearchFilterRestCategoriesController(SearchFilterRestCategoriesController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        SearchFilterRestCategoriesController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Builder for DiscoverController, with the same seed rule.
     */
    private final class DiscoverControllerSubcomponentBuilder extends MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent.Builder {
      private DiscoverController seedInstance;

      @Override
      public MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(DiscoverController.class.getCanonicalName() + " must be set");
        }
        return new DiscoverControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DiscoverController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class DiscoverControllerSubcomponentImpl implements MainControllersBuilder_DiscoverController.DiscoverControllerSubcomponent {
      private DiscoverControllerSubcomponentImpl(DiscoverControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(DiscoverController controller) {
        injectDiscoverController(controller);
      }

      /**
       * This is the widest injector in this graph, with seven members. BalanceManager comes from
       * the same provider BalanceController uses. Whether both controllers receive one object
       * depends on how that provider is bound.
       */
      private DiscoverController injectDiscoverController(DiscoverController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        DiscoverController_MembersInjector.injectBalanceManager(instance, provideBalanceManagerProvider.get());
        DiscoverController_MembersInjector.injectAppService(instance, getAppService());
        DiscoverController_MembersInjector.injectRootRouter(instance, getRouter());
        DiscoverController_MembersInjector.injectSilentPushRepo(instance, provideSilentPushRepoProvider.get());
        DiscoverController_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MainController, with the same seed rule.
     */
    private final class MainControllerSubcomponentBuilder extends MainControllersBuilder_MainController.MainControllerSubcomponent.Builder {
      private MainController seedInstance;

      @Override
      public MainControllersBuilder_MainController.MainControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MainController.class.getCanonicalName() + " must be set");
        }
        return new MainControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MainController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class MainControllerSubcomponentImpl implements MainControllersBuilder_MainController.MainControllerSubcomponent {
      private MainControllerSubcomponentImpl(MainControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(MainController controller) {
        injectMainController(controller);
      }

      /**
       * Only the base-class members are injected. A new injected field on MainController has to be
       * added here, or it stays unset.
       */
      private MainController injectMainController(MainController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        return instance;
      }
    }

    /**
     * TrialMessageController is bound through GlobalControllersBuilder_TrialSuccessController, so
     * the builder name and the controller name differ. Look it up by controller type.
     */
    private final class TrialMessageControllerSubcomponentImpl implements GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent {
      private TrialMessageControllerSubcomponentImpl(TrialMessageControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TrialMessageController controller) {
        injectTrialMessageController(controller);
      }

      /**
       * Of the trial controllers, this one receives the login service only. CheckAccess also gets
       * the app service, and ChangeEmail gets only the app service.
       */
      private TrialMessageController injectTrialMessageController(TrialMessageController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        TrialMessageController_MembersInjector.injectLoginService(instance, getLoginService());
        return instance;
      }
    }

    /**
     * This builder is declared after its Impl. Java resolves inner classes regardless of order, so
     * moving either one changes nothing.
     */
    private final class TrialMessageControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent.Builder {
      private TrialMessageController seedInstance;

      @Override
      public GlobalControllersBuilder_TrialSuccessController.TrialMessageControllerSubcomponent build() {
        // A missing seed throws IllegalStateException, as in the other builders.
        if (seedInstance == null) {
          throw new IllegalStateException(TrialMessageController.class.getCanonicalName() + " must be set");
        }
        return new TrialMessageControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TrialMessageController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Builder for CheckAccessController, with the same seed rule.
     */
    private final class CheckAccessControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent.Builder {
      private CheckAccessController seedInstance;

      @Override
      public GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CheckAccessController.class.getCanonicalName() + " must be set");
        }
        return new CheckAccessControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CheckAccessController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class CheckAccessControllerSubcomponentImpl implements GlobalControllersBuilder_TrialCheckAccessController.CheckAccessControllerSubcomponent {
      private CheckAccessControllerSubcomponentImpl(CheckAccessControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CheckAccessController controller) {
        injectCheckAccessController(controller);
      }

      /**
       * This is the only injector that sets both the login service and the app service.
       */
      private CheckAccessController injectCheckAccessController(CheckAccessController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        CheckAccessController_MembersInjector.injectLoginService(instance, getLoginService());
        CheckAccessController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }

    /**
     * Builder for ChangeEmailController, with the same seed rule.
     */
    private final class ChangeEmailControllerSubcomponentBuilder extends GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent.Builder {
      private ChangeEmailController seedInstance;

      @Override
      public GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ChangeEmailController.class.getCanonicalName() + " must be set");
        }
        return new ChangeEmailControllerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChangeEmailController instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChangeEmailControllerSubcomponentImpl implements GlobalControllersBuilder_TrialChangeEmailController.ChangeEmailControllerSubcomponent {
      private ChangeEmailControllerSubcomponentImpl(ChangeEmailControllerSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ChangeEmailController controller) {
        injectChangeEmailController(controller);
      }

      /**
       * Base members and the app service only. It does not receive the login service, unlike the
       * other two trial controllers.
       */
      private ChangeEmailController injectChangeEmailController(ChangeEmailController instance) {
        BaseController_MembersInjector.injectRxPermissions(instance, provideRxPermissionsProvider.get());
        BaseController_MembersInjector.injectPermissionManager(instance, providePermissionManagerProvider.get());
        ChangeEmailController_MembersInjector.injectAppService(instance, getAppService());
        return instance;
      }
    }
  }
}
