/*
 * Declares the Dagger component tree for the Widen application. SingletonC is the @Singleton root,
 * and nested subcomponents cover retained-activity, activity, fragment, view, view-with-fragment,
 * view-model and service lifetimes. A parent and its child are linked only through small builder
 * modules. The parent lists such a module, the module names the child in its subcomponents
 * attribute, and it binds the child's Builder to the matching Hilt builder interface. Hilt's
 * component managers then reach those builders through the entry-point interfaces each component
 * implements, so a child component is created from an instance of its parent.
 */
package com.dradetro.collective.app;

import com.dradetro.collective.app.di.AppModule;
import com.dradetro.collective.app.di.BaseUrlModule;
import com.dradetro.collective.app.ui.MainActivity_GeneratedInjector;
import com.dradetro.collective.app.ui.MainViewModel_HiltModules;
import com.dradetro.collective.app.ui.asset.AssetFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.asset.AssetViewModel_HiltModules;
import com.dradetro.collective.app.ui.asset.addToCollection.AddToCollectionBottomSheetFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.asset.addToCollection.AddToCollectionViewModel_HiltModules;
import com.dradetro.collective.app.ui.asset.collections.AssetCollectionsFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.asset.videoplayer.VideoPlayerFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.dashboard.categories.CategoriesFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.dashboard.categories.CategoriesViewModel_HiltModules;
import com.dradetro.collective.app.ui.dashboard.collections.CollectionsFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.dashboard.collections.CollectionsViewModel_HiltModules;
import com.dradetro.collective.app.ui.dashboard.home.HomeFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.dashboard.home.HomeViewModel_HiltModules;
import com.dradetro.collective.app.ui.dashboard.portals.PortalsFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.downloadAndShare.AgreementsBottomSheetFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.downloadAndShare.AgreementsViewModel_HiltModules;
import com.dradetro.collective.app.ui.downloadAndShare.DownloadAndShareViewModel_HiltModules;
import com.dradetro.collective.app.ui.downloadAndShare.download.DownloadFormatsBottomSheetFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.downloadAndShare.download.MultiDownloadFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.downloadAndShare.eula.EulaFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.downloadAndShare.intendeduse.IntendedUseFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.downloadAndShare.intendeduse.IntendedUseViewModel_HiltModules;
import com.dradetro.collective.app.ui.login.AccessCodeFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.login.AccessCodeViewModel_HiltModules;
import com.dradetro.collective.app.ui.login.LoginActivity_GeneratedInjector;
import com.dradetro.collective.app.ui.login.Welcome2Fragment_GeneratedInjector;
import com.dradetro.collective.app.ui.login.WelcomeFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.search.FilterBottomSheetFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.search.SearchFragment_GeneratedInjector;
import com.dradetro.collective.app.ui.search.SearchViewModel_HiltModules;
import com.dradetro.collective.app.util.WidenAppGlideModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested component types, and the private constructor keeps it
 * from being instantiated.
 */
public final class Widen_HiltComponents {
  private Widen_HiltComponents() {
  }

  /**
   * Service-lifetime subcomponent with no modules of its own. Its builder is exposed through
   * ServiceCBuilderModule, which is installed on SingletonC, so this component is a direct child
   * of the root.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Declares ViewWithFragmentC as a child of whichever component installs this module, which here
   * is FragmentC. Without that entry in FragmentC's modules list, the Builder below would have no
   * binding.
   */
  @dagger.Module(
      subcomponents = Widen_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets code that asks for the library type ViewWithFragmentComponentBuilder receive this
     * component's own Builder. The same pattern repeats in every *BuilderModule in this class.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Deepest component in this tree, for views attached to a fragment: its parent is FragmentC and
   * its grandparent is ActivityC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed on ActivityC, which makes FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = Widen_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Fragment-lifetime subcomponent. Each *_GeneratedInjector interface it implements adds the
   * inject method for one fragment class, so a fragment whose injector interface is absent from
   * this list has no inject method on this component. The entry-point interfaces let the
   * view-model factories and the view component manager reach bindings from a fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AssetFragment_GeneratedInjector, AddToCollectionBottomSheetFragment_GeneratedInjector, AssetCollectionsFragment_GeneratedInjector, VideoPlayerFragment_GeneratedInjector, CategoriesFragment_GeneratedInjector, CollectionsFragment_GeneratedInjector, HomeFragment_GeneratedInjector, PortalsFragment_GeneratedInjector, AgreementsBottomSheetFragment_GeneratedInjector, DownloadFormatsBottomSheetFragment_GeneratedInjector, MultiDownloadFragment_GeneratedInjector, EulaFragment_GeneratedInjector, IntendedUseFragment_GeneratedInjector, AccessCodeFragment_GeneratedInjector, Welcome2Fragment_GeneratedInjector, WelcomeFragment_GeneratedInjector, FilterBottomSheetFragment_GeneratedInjector, SearchFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = Widen_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so view-model components are children of the retained
   * component rather than of ActivityC.
   */
  @dagger.Module(
      subcomponents = Widen_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Each view model contributes a BindsModule here and the KeyModule of the same name on
   * ActivityRetainedC. The two lists match entry for entry, eleven view models each, so adding a
   * view model means adding both halves.
   */
  @Subcomponent(
      modules = {
          AccessCodeViewModel_HiltModules.BindsModule.class,
          AddToCollectionViewModel_HiltModules.BindsModule.class,
          AgreementsViewModel_HiltModules.BindsModule.class,
          AssetViewModel_HiltModules.BindsModule.class,
          CategoriesViewModel_HiltModules.BindsModule.class,
          CollectionsViewModel_HiltModules.BindsModule.class,
          DownloadAndShareViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IntendedUseViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed on ActivityRetainedC, and ActivityComponentManager obtains this Builder through the
   * ActivityComponentBuilderEntryPoint that ActivityRetainedC implements.
   */
  @dagger.Module(
      subcomponents = Widen_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, which exposes this Builder through the
   * ActivityRetainedComponentBuilderEntryPoint wrapper it implements.
   */
  @dagger.Module(
      subcomponents = Widen_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Activity-lifetime subcomponent. The two activity injector interfaces give MainActivity and
   * LoginActivity their inject methods, and its builder modules make FragmentC and ViewC its
   * children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, LoginActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Covers views attached directly to an activity without a fragment, and is reached through the
   * ViewComponentBuilderEntryPoint that ActivityC implements.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AccessCodeViewModel_HiltModules.KeyModule.class,
          AddToCollectionViewModel_HiltModules.KeyModule.class,
          AgreementsViewModel_HiltModules.KeyModule.class,
          AssetViewModel_HiltModules.KeyModule.class,
          CategoriesViewModel_HiltModules.KeyModule.class,
          CollectionsViewModel_HiltModules.KeyModule.class,
          DownloadAndShareViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IntendedUseViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          BaseUrlModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Widen_GeneratedInjector, WidenAppGlideModule.OkHttpInterface, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Declared last but installed by SingletonC above. ServiceComponentManager reaches the bound
   * builder through the entry point that SingletonC implements.
   */
  @dagger.Module(
      subcomponents = Widen_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(Widen_HiltComponents.ServiceC.Builder builder);
  }
}
