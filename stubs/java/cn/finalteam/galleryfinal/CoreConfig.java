// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: the setup GalleryFinal.init takes; here only the
// application context the picker is started from.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final Context context;

    private CoreConfig(Builder builder) {
        this.context = builder.context;
    }

    Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
