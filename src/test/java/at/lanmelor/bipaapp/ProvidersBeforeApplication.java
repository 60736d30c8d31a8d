/*
 * Makes a Robolectric test start the app the way a device does, by shadowing
 * Instrumentation.callApplicationOnCreate. It reads the package's declared content providers from
 * the package manager, builds and creates each one, and only then calls the application's
 * onCreate.
 */
package at.lanmelor.bipaapp;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The host's part that Robolectric leaves out: like Android, create the manifest's content providers
 * (here Firebase's init provider) before Application.onCreate.
 */
@Implements(Instrumentation.class)
public class ProvidersBeforeApplication extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // A package that declares no providers gives a null array, which is treated as an empty
        // list so the loop simply does nothing.
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            // Class.forName loads the class named in the manifest, and asSubclass fails with
            // ClassCastException if it is not a ContentProvider; either error aborts the
            // application start. Passing the ProviderInfo to create gives the provider its
            // authority.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class))
                    .create(info);
        }
        // Runs last, so anything the providers set up already exists when the app's onCreate runs.
        app.onCreate();
    }
}
