/*
 * Injects a MyTicketDetailsController, the only controller in this group that takes four
 * dependencies. Providers for RxPermissions, PermissionManager, AppService and LocationRepository
 * are stored by the constructor or create. injectMembers then pulls one value from each, in that
 * order. The first two go to the base controller fields through BaseController_MembersInjector,
 * and the last two are written straight into the controller by the static helpers below.
 */
package com.selsalix.menupay.function.profile.myTickets.details;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTicketDetailsController_MembersInjector implements MembersInjector<MyTicketDetailsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  /**
   * This field is the only one of the four that no sibling injector in this group holds, and it
   * feeds the controller's locationRepository field.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  public MyTicketDetailsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<MyTicketDetailsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    // The argument order must match the constructor's, because all four parameters are distinct
    // Provider types only by generics and swapping two of them would not compile only when the
    // types differ.
    return new MyTicketDetailsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(MyTicketDetailsController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    // Runs last, so code that reads locationRepository and appService together sees both set only
    // after injectMembers finishes.
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectAppService(MyTicketDetailsController instance, AppService appService) {
    instance.appService = appService;
  }

  /**
   * Static and assigns directly, so the controller's locationRepository field must be reachable
   * from this package. A null value is stored without complaint.
   */
  public static void injectLocationRepository(MyTicketDetailsController instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
