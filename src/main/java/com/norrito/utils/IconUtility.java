/*
 * Lists selectable icons and turns each into an IconElement that records the drawable as a
 * "R.drawable.<entry name>" string. Stored strings are turned back into drawable ids by looking up
 * the resource name at runtime. putIconInImageView shows the resolved id, if any.
 */
package com.norrito.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.norrito.R;

import java.util.ArrayList;
import java.util.List;

public class IconUtility {

    private final Context base;

    public IconUtility(Context base) {
        this.base = base;
    }

    /**
     * The first entry has no name and is preselected, and it never gets a drawable id. The ten
     * named icons follow in fixed order.
     */
    public List<IconElement> getListIcon() {
        List<IconElement> iconListNames = new ArrayList<>();

        iconListNames.add(new IconElement(null, true));
        iconListNames.add(getResourceName(R.drawable.safe, false));
        iconListNames.add(getResourceName(R.drawable.warehouse, false));
        iconListNames.add(getResourceName(R.drawable.apartment, false));
        iconListNames.add(getResourceName(R.drawable.cloud, false));
        iconListNames.add(getResourceName(R.drawable.home1, false));
        iconListNames.add(getResourceName(R.drawable.tools, false));
        iconListNames.add(getResourceName(R.drawable.law, false));
        iconListNames.add(getResourceName(R.drawable.office, false));
        iconListNames.add(getResourceName(R.drawable.question, false));
        iconListNames.add(getResourceName(R.drawable.store, false));


        return iconListNames;
    }

    public void putIconInImageView(ImageView imageView, IconElement iconElement) {
        // An element without a resolved id leaves the ImageView showing whatever it had before.
        if (iconElement.getResImage() != null){
            imageView.setImageResource(iconElement.getResImage());
        }
    }

    @NonNull
    private IconElement getResourceName(Integer resourceId, boolean isSelect) {
        // For example, R.drawable.safe becomes "R.drawable.safe", which getIconElementFromString
        // can resolve again later.
        String resourceName = "R.drawable." + base.getResources().getResourceEntryName(resourceId);
        return new IconElement(resourceName, isSelect, base);
    }

    /**
     * getIdentifier returns 0 for an unknown name. Only a path with the prefix whose name exists
     * gets a drawable id; anything else, including null, keeps the path with resImage left null.
     */
    public IconElement getIconElementFromString(String path){
        if (path != null && path.contains("R.drawable.")){
            int resourceId = base.getResources().getIdentifier(path.replace("R.drawable.", ""), "drawable", base.getPackageName());
            if (resourceId != 0){
                return new IconElement(path, false, base);
            }
        }
        return new IconElement(path, false);
    }

    /**
     * Holds an icon's name string, a selection flag and the drawable id resolved from that name.
     */
    public static class IconElement {

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        private String imageName;
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public Integer getResImage() {
            return resImage;
        }

        public void setResImage(Integer resImage) {
            this.resImage = resImage;
        }

        @DrawableRes
        private Integer resImage;

        public IconElement(String _imageName, boolean _isSelect, Context base) {
            this.imageName = _imageName;
            this.isSelect = _isSelect;
            // Every occurrence of the prefix is stripped before lookup. An unknown name stores 0
            // rather than null, so putIconInImageView still calls setImageResource with it.
            if (_imageName != null && _imageName.contains("R.drawable.")){
                resImage = base.getResources().getIdentifier(_imageName.replace("R.drawable.",""), "drawable", base.getPackageName());
            }
        }

        /**
         * Leaves resImage null, so an element built this way never changes an ImageView.
         */
        public IconElement(String _imageName, boolean _isSelect) {
            this.imageName = _imageName;
            this.isSelect = _isSelect;
        }


        public String iconToString() {
            return "";
        }
    }
}
