package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 邀请面试
 * <p/>
 */
public interface InvitationInterviewV extends IMvpView {
}
