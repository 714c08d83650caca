package com.syvaria.utils;

/**
 * 对象保存工具；对象的读写由 SharedPreferencesUtils.setObjectToShare / getObjectFromShare 完成，
 * 这里只有类型（MyV2Fragment 的 mSaveUtil 字段）。
 */
public class SaveObjectUtils {
}
