// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: the options of one pick. The stand-in picker uses the
// maximum count and the photos already selected (kept at the head of the result); it offers no camera or preview.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    private int mutiSelectMaxSize;
    private List<PhotoInfo> selected;

    private FunctionConfig(Builder builder) {
        this.mutiSelectMaxSize = builder.mutiSelectMaxSize;
        this.selected = builder.selected;
    }

    int getMaxSize() {
        return mutiSelectMaxSize;
    }

    List<PhotoInfo> getSelected() {
        return selected;
    }

    public static class Builder {
        private int mutiSelectMaxSize = 9;
        private List<PhotoInfo> selected = new ArrayList<PhotoInfo>();

        /** Ignored: the stand-in picker has no camera. */
        public Builder setEnableCamera(boolean enableCamera) {
            return this;
        }

        /** Ignored: the stand-in picker has no preview. */
        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setMutiSelectMaxSize(int mutiSelectMaxSize) {
            this.mutiSelectMaxSize = mutiSelectMaxSize;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selected) {
            this.selected = selected == null ? new ArrayList<PhotoInfo>() : new ArrayList<PhotoInfo>(selected);
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
