package com.tencent.klevin.base.config;

import android.text.TextUtils;

import com.tencent.klevin.KlevinRuntime;

import java.io.File;

public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * A template is cached when a file of its name stands in the app's cache folder
     * "klevin_template".
     */
    public boolean isTemplateCached(String template) {
        // Null or empty names are never cached; checking first avoids building a path from them.
        if (TextUtils.isEmpty(template)) {
            return false;
        }
        // Needs KlevinRuntime.init first, because getContext is null before it.
        File folder = new File(KlevinRuntime.getInstance().getContext().getCacheDir(), "klevin_template");
        return new File(folder, template).isFile();
    }
}
