package com.syvaria.mvp.Com_Ver.uiview;

/**
 * Pinned section headers of the job lists to choose from (see NormalDecoration).
 */
public abstract class NormalDecorationForChooseJob extends NormalDecoration {
}
