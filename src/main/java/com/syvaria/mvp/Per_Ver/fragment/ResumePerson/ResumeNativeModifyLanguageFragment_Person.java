/*
 * Edits the language section of a resume in either a Chinese layout (mLangType 0) or an English
 * one, covering four rows: Mandarin, English, dialect and one foreign language. initDatas builds a
 * lookup from the incoming language entries, loads the option labels from JSON cached in
 * SharedPreferences, and fills the rows from those entries. Tapping a row's tag opens a wheel
 * dialog that writes the chosen label straight into that row's TextView. saveBean later reads
 * those TextViews and EditTexts back and turns each label into a level or id by its position in
 * the option lists. Saving sends the rebuilt modifyList through the presenter, and the reply
 * arrives in postLanguageData; leaving the page first runs isDifference against the original
 * entries and asks for confirmation when something changed.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Per_Ver.Datas.ModifyLanguageBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeCnEnData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.LanguagePresenter_Person;
import com.syvaria.mvp.Per_Ver.uiview.CustomSingleWheelViewPersonDialog;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.LanguageV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 修改简历的语言能力
 */
public class ResumeNativeModifyLanguageFragment_Person extends BaseDetailsFragment<LanguagePresenter_Person> implements LanguageV_Person, View.OnClickListener {

    /**
     * The text of these row labels is both what the user sees and the value saveBean parses back,
     * so the placeholder text set by the pickers marks a row as not selected.
     */
    private TextView mTvChinese;
    private TextView mTvEnglish;
    private EditText mEtEnglishLevel;
    private TextView mTvFangyan;
    private TextView mTvFangyanLevel;
    private TextView mTvFangyanLvTag;
    private TextView mTvOtherLanguage;
    private TextView mTvOtherLanguageLevel;
    private EditText mEtOtherLanguageLevelAndExp;
    private TextView mTvOtherLanguageLevelAndExpTag;
    private TextView mOtherLanguageLvTag;
    /**
     * 0 selects the Chinese layout, the Chinese dialog strings and the "cn" option maps; any other
     * value selects the English layout, the English strings and the "en" maps.
     */
    private int mLangType;
    /**
     * These four strings feed the unsaved-changes confirmation, which is shown both from the
     * header back view and from onBackPressed.
     */
    private String mDialogTitle;
    private String mDialogContent;
    private String mDialogLeftButton;
    private String mDialogrightButton;
    private String next;
    /**
     * The resume ids and the isFinished flag come from newInstance and are passed unchanged to the
     * presenter in uploadLanguage.
     */
    private int mResumeId;
    private String mSubResumeId;
    private boolean isFinished;
    /**
     * Holds the level labels in key order of the langLevel map. A label's index in this list is
     * what saveBean sends as the level, and isDifference compares that string with the stored
     * level codes "0" to "3".
     */
    private List<String> mLanguageCnEnList;
    /**
     * Parsed from the cached JSON in initDatas and left null when nothing is cached; initDatas
     * reads the cn or en maps of these beans directly, so the cached JSON must be present before
     * this fragment is shown.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean mResumNativeCnEnBean;
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.LangLevelBean mLangLevelBean;
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.DialectBean mDialectBean;
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.ForeignLangBean mForeignLangBean;
    /**
     * Holds the dialect labels in string-key order; saveBean sends a label's index plus one as the
     * dialect's languageId.
     */
    private List<String> mDialectList;
    /**
     * Holds the foreign-language labels in numeric key order; saveBean sends a label's index plus
     * one as the languageId.
     */
    private List<String> mForeignLangList;
    /**
     * Holds the resume's language entries as they were when the page opened. initDatas fills the
     * rows from them and isDifference compares the edited state against them.
     */
    private List<ResumeNativeDatas.BodyBean.LanguageBean> mLanguageList;
    /**
     * saveBean recreates these beans on every call. modifyList receives only the rows whose name
     * label is not the placeholder.
     */
    private ModifyLanguageBean modifyLanguageChineseBean;
    private ModifyLanguageBean modifyLanguageEnglishBean;
    private List<ModifyLanguageBean> modifyList;
    private ModifyLanguageBean modifyLanguageFangyanBean;
    private ModifyLanguageBean modifyLanguageOtherBean;
    /**
     * Maps languageId concatenated with languageType to the entry's position in mLanguageList. For
     * example, id "2" with type "3" gives key "23", and isDifference rebuilds the same key to find
     * the original entry.
     */
    private Map<String, Integer> map;

    /**
     * Copies the caller's values into fields and keeps languageList by reference, so the list that
     * initDatas and isDifference read is the caller's own list; the Bundle passed to setArguments
     * stays empty.
     */
    public static ResumeNativeModifyLanguageFragment_Person newInstance(int langType, List<ResumeNativeDatas.BodyBean.LanguageBean> languageList, int resumeId, String SubResumeId, boolean isFinished) {
        Bundle args = new Bundle();
        ResumeNativeModifyLanguageFragment_Person fragment = new ResumeNativeModifyLanguageFragment_Person();
        fragment.mLangType = langType;
        fragment.mLanguageList = languageList;
        fragment.mResumeId = resumeId;
        fragment.mSubResumeId = SubResumeId;
        fragment.isFinished = isFinished;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LanguagePresenter_Person newPresenter() {
        // Hands this fragment to the presenter as its LanguageV_Person view, which is the
        // interface that declares postLanguageData.
        return new LanguagePresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        // 0 inflates the Chinese layout and any other value the English one. Both layouts must
        // contain every view id that initView and initDatas look up.
        if (mLangType == 0) {
            return R.layout.fragment_modify_nativeresume_language;
        }
        return R.layout.fragment_modify_nativeresume_language_en;
    }

    @Override
    public void initDatas(View view) {
        ((IBackInterface)getActivity()).setSelectedFragment(this);//设置监听
        // Each stored entry is indexed by id plus type before any row is filled. For a list of
        // [Mandarin id 1 type 1, dialect id 2 type 3], the map becomes {"11"→0, "23"→1}.
        map = new HashMap<>();
        for (int i = 0; i < mLanguageList.size(); i++) {
            map.put(mLanguageList.get(i).getLanguageId() + mLanguageList.get(i).getLanguageType(),i);
        }
        // Picks the header title and the confirmation texts by the layout language. Only the title
        // is a literal; the other three come from string resources.
        if (mLangType == 0) {
            mDialogTitle = "语言能力";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        } else {
            mDialogTitle = "Language Skills";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_en);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_person_head_title);
        tvTitle.setText(mDialogTitle);
        // The header back view runs isDifference, and isDifference calls saveBean, so a tap here
        // also rebuilds modifyList from the current rows before it decides.
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDifference(mLanguageList)) {
                    // The first listener closes the dialog and finishes the activity, dropping the
                    // edits; the second only closes the dialog, so the user stays on the page.
                    ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                            finish(getActivity());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                        }
                    });
                } else {
                    finish(getActivity());
                }
            }
        });
        // Reads the cached option dictionary as a JSON string; the empty default means nothing was
        // cached, and in that case the beans stay null.
        String languageLevelStr = (String) SharedPreferencesUtils.get(context, "resume_native_json_str", "");
        if (!"".equals(languageLevelStr)) {
            // The dictionary sits two levels deep under body, so getDic is called twice before the
            // level, dialect and foreign-language maps are taken from it.
            mResumNativeCnEnBean = GsonUtil.GsonToBean(languageLevelStr, ResumeNativeCnEnData.class).getBody().getDic().getDic();
            mLangLevelBean = mResumNativeCnEnBean.getLangLevel();
            mDialectBean = mResumNativeCnEnBean.getDialect();
            mForeignLangBean = mResumNativeCnEnBean.getForeignLang();
        }
        // The lists and beans are created before initView and before the fill loops, because
        // saveBean and the pickers use them later.
        mLanguageCnEnList = new ArrayList<>();
        mDialectList = new ArrayList<>();
        mForeignLangList = new ArrayList<>();
        modifyLanguageChineseBean = new ModifyLanguageBean();
        modifyLanguageEnglishBean = new ModifyLanguageBean();
        modifyLanguageFangyanBean = new ModifyLanguageBean();
        modifyLanguageOtherBean = new ModifyLanguageBean();
        modifyList = new ArrayList<>();
        // initView must run before the fill loops below, since those loops write into the view
        // fields it assigns.
        initView(view);
        if (mLangType == 0) {
            // The TreeMap sorts the level keys as strings. With single-digit keys "0" to "3", a
            // label's list index equals its key, which is what lets saveBean turn a label back
            // into a level code.
            for (String langLevel : new TreeMap<String, String>(mLangLevelBean.cn).values()) {
                mLanguageCnEnList.add(langLevel);
            }
            // Dialect keys are also sorted as strings, so a key such as "10" would come before
            // "2"; saveBean derives the id only from the list position.
            for (String dialect : new TreeMap<String, String>(mDialectBean.cn).values()) {
                mDialectList.add(dialect);
            }
            // Foreign-language keys are parsed into Integers so they sort numerically: "10" lands
            // after "9" instead of after "1". Entries with a null key or value are skipped, and a
            // key that is not a number makes Integer.valueOf throw NumberFormatException.
            Map<String, String> map = mForeignLangBean.cn;
            Map<Integer, String> stringMap = new HashMap<Integer, String>();
            for (String key : map.keySet()) {
                if (key != null && map.get(key)!=null) {
                    stringMap.put(Integer.valueOf(key.toString()), map.get(key));
                }
            }
            for (String foreign : new TreeMap<>(stringMap).values()) {
                mForeignLangList.add(foreign);
            }
            // Fills one row per stored entry by languageType: "1" Mandarin, "2" English, "3"
            // dialect, "4" foreign language. Level codes "0" to "3" become the matching labels.
            // Any other code leaves the row's layout text untouched, and any other type is
            // ignored.
            for (ResumeNativeDatas.BodyBean.LanguageBean languageBean : mLanguageList) {
                switch (languageBean.getLanguageType()) {
                    case "1": {
                        String name = languageBean.getName();
                        String[] split = name.split(" ");
                        switch (languageBean.getLevel()) {
                            case "0": {
                                mTvChinese.setText("不熟练");
                                break;
                            }
                            case "1": {
                                mTvChinese.setText("一般");
                                break;
                            }
                            case "2": {
                                mTvChinese.setText("良好");
                                break;
                            }
                            case "3": {
                                mTvChinese.setText("精通");
                                break;
                            }
                        }
                        break;
                    }
                    case "2": {
                        // The English description is copied into the editable field whatever the
                        // level is, so it shows even when the level code is not recognised.
                        mEtEnglishLevel.setText(languageBean.getDesc());
                        switch (languageBean.getLevel()) {
                            case "0": {
                                mTvEnglish.setText("不熟练");
                                break;
                            }
                            case "1": {
                                mTvEnglish.setText("一般");
                                break;
                            }
                            case "2": {
                                mTvEnglish.setText("良好");
                                break;
                            }
                            case "3": {
                                mTvEnglish.setText("精通");
                                break;
                            }
                        }
                        break;
                    }
                    case "3": {
                        // Only a non-empty dialect name reveals the level row. getLanguageName
                        // must not return null here, or equals throws.
                        if (!languageBean.getLanguageName().equals("")) {
                            mTvFangyan.setText(languageBean.getLanguageName());
                            mTvFangyanLevel.setVisibility(View.VISIBLE);
                            mTvFangyanLvTag.setVisibility(View.VISIBLE);
                        }
                        switch (languageBean.getLevel()) {
                            case "0": {
                                mTvFangyanLevel.setText("不熟练");
                                break;
                            }
                            case "1": {
                                mTvFangyanLevel.setText("一般");
                                break;
                            }
                            case "2": {
                                mTvFangyanLevel.setText("良好");
                                break;
                            }
                            case "3": {
                                mTvFangyanLevel.setText("精通");
                                break;
                            }
                        }
                        break;
                    }
                    case "4": {
                        // A non-empty foreign-language name reveals the level row and the
                        // description field and fills both; the level label is still set below
                        // even when the name is empty.
                        if (!languageBean.getLanguageName().equals("")) {
                            mOtherLanguageLvTag.setVisibility(View.VISIBLE);
                            mTvOtherLanguageLevel.setVisibility(View.VISIBLE);
                            mEtOtherLanguageLevelAndExp.setVisibility(View.VISIBLE);
                            mTvOtherLanguageLevelAndExpTag.setVisibility(View.VISIBLE);
                            mTvOtherLanguage.setText(languageBean.getLanguageName());
                            mEtOtherLanguageLevelAndExp.setText(languageBean.getDesc());
                        }
                        switch (languageBean.getLevel()) {
                            case "0": {
                                mTvOtherLanguageLevel.setText("不熟练");
                                break;
                            }
                            case "1": {
                                mTvOtherLanguageLevel.setText("一般");
                                break;
                            }
                            case "2": {
                                mTvOtherLanguageLevel.setText("良好");
                                break;
                            }
                            case "3": {
                                mTvOtherLanguageLevel.setText("精通");
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } else {
            // Mirrors the Chinese branch using the "en" maps and the English level labels None,
            // General, Good and Excellent; the foreign-language keys get the same numeric sorting.
            for (String langLevel : new TreeMap<String, String>(mLangLevelBean.en).values()) {
                mLanguageCnEnList.add(langLevel);
            }
            for (String dialect : new TreeMap<String, String>(mDialectBean.en).values()) {
                mDialectList.add(dialect);
            }
            Map<String, String> map = mForeignLangBean.en;
            Map<Integer, String> stringMap = new HashMap<Integer, String>();
            for (String key : map.keySet()) {
                if (key != null && map.get(key)!=null) {
                    stringMap.put(Integer.valueOf(key.toString()), map.get(key));
                }
            }
            for (String foreign : new TreeMap<>(stringMap).values()) {
                mForeignLangList.add(foreign);
            }
            // The same per-type fill as the Chinese branch, with English labels. The placeholder
            // set later by the pickers is still the Chinese text that saveBean checks for.
            for (ResumeNativeDatas.BodyBean.LanguageBean languageBean : mLanguageList) {
                switch (languageBean.getLanguageType()) {
                    case "1": {
                        String name = languageBean.getName();
                        String[] split = name.split(" ");
                        switch (languageBean.getLevel()) {
                            case "0": {
                                mTvChinese.setText("None");
                                break;
                            }
                            case "1": {
                                mTvChinese.setText("General");
                                break;
                            }
                            case "2": {
                                mTvChinese.setText("Good");
                                break;
                            }
                            case "3": {
                                mTvChinese.setText("Excellent");
                                break;
                            }
                        }
                        break;
                    }
                    case "2": {
                        mEtEnglishLevel.setText(languageBean.getDesc());
                        switch (languageBean.getLevel()) {
                            case "0": {
                                mTvEnglish.setText("None");
                                break;
                            }
                            case "1": {
                                mTvEnglish.setText("General");
                                break;
                            }
                            case "2": {
                                mTvEnglish.setText("Good");
                                break;
                            }
                            case "3": {
                                mTvEnglish.setText("Excellent");
                                break;
                            }
                        }
                        break;
                    }
                    case "3": {
                        if (!languageBean.getLanguageName().equals("")) {
                            mTvFangyan.setText(languageBean.getLanguageName());
                            mTvFangyanLevel.setVisibility(View.VISIBLE);
                            mTvFangyanLvTag.setVisibility(View.VISIBLE);
                        }
                        switch (languageBean.getLevel()) {
                            case "0": {
                                mTvFangyanLevel.setText("None");
                                break;
                            }
                            case "1": {
                                mTvFangyanLevel.setText("General");
                                break;
                            }
                            case "2": {
                                mTvFangyanLevel.setText("Good");
                                break;
                            }
                            case "3": {
                                mTvFangyanLevel.setText("Excellent");
                                break;
                            }
                        }
                        break;
                    }
                    case "4": {
                        if (!languageBean.getLanguageName().equals("")) {
                            mOtherLanguageLvTag.setVisibility(View.VISIBLE);
                            mTvOtherLanguageLevel.setVisibility(View.VISIBLE);
                            mEtOtherLanguageLevelAndExp.setVisibility(View.VISIBLE);
                            mTvOtherLanguageLevelAndExpTag.setVisibility(View.VISIBLE);
                            mTvOtherLanguage.setText(languageBean.getLanguageName());
                            mEtOtherLanguageLevelAndExp.setText(languageBean.getDesc());
                        }
                        switch (languageBean.getLevel()) {
                            case "0": {
                                mTvOtherLanguageLevel.setText("None");
                                break;
                            }
                            case "1": {
                                mTvOtherLanguageLevel.setText("General");
                                break;
                            }
                            case "2": {
                                mTvOtherLanguageLevel.setText("Good");
                                break;
                            }
                            case "3": {
                                mTvOtherLanguageLevel.setText("Excellent");
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Binds the value views and sets this fragment as the click listener on six tag views and the
     * save button. The dialect and foreign-language level tags are kept as fields because the
     * pickers and initDatas toggle their visibility.
     */
    private void initView(View view) {
        mTvChinese = (TextView) view.findViewById(R.id.tv_modify_Language_Chinese);
        mTvEnglish = (TextView) view.findViewById(R.id.tv_modify_Language_English);
        mEtEnglishLevel = (EditText) view.findViewById(R.id.et_modify_Language_English_leavel);
        mTvFangyan = (TextView) view.findViewById(R.id.tv_modify_Language_Fangyan);
        mTvFangyanLevel = (TextView) view.findViewById(R.id.tv_modify_Language_FangyanLv);
        mTvOtherLanguage = (TextView) view.findViewById(R.id.tv_modify_Language_OtherLanguage);
        mTvOtherLanguageLevel = (TextView) view.findViewById(R.id.tv_modify_Language_OtherLanguageLv);
        mEtOtherLanguageLevelAndExp = (EditText) view.findViewById(R.id.et_modify_Language_OtherLanguageLeaveAndExp);
        mTvOtherLanguageLevelAndExpTag = (TextView) view.findViewById(R.id.tv_modify_Language_OtherLanguageLeaveAndExp_Tag);
        view.findViewById(R.id.tv_modify_Language_Chinese_Tag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_Language_English_Tag).setOnClickListener(this);
        mTvFangyanLvTag = (TextView) view.findViewById(R.id.tv_modify_Language_FangyanLv_Tag);
        mTvFangyanLvTag.setOnClickListener(this);
        mOtherLanguageLvTag = (TextView) view.findViewById(R.id.tv_modify_Language_OtherLanguageLv_Tag);
        mOtherLanguageLvTag.setOnClickListener(this);
        view.findViewById(R.id.tv_modify_Language_Fangyan_Tag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_Language_OtherLanguage_Tag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tag opens a CustomSingleWheelViewPersonDialog over one option list: level labels
        // for the four level rows, dialect labels and foreign-language labels for the two name
        // rows. The callback writes the pick into the row's TextView, and nothing else records the
        // choice.
        switch (view.getId()) {
            case R.id.tv_modify_Language_Chinese_Tag: {
                CustomSingleWheelViewPersonDialog dialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String tag, boolean is) {
                        // A pick equal to the Chinese lowest-level label or "None" resets the row
                        // to the placeholder. saveBean then leaves Mandarin out of modifyList
                        // entirely instead of sending level 0.
                        if ("不熟练".equals(tag)||"None".equals(tag)) {
                            mTvChinese.setText("请选择");
                        } else {
                            mTvChinese.setText(tag);
                        }
                    }
                }, mLanguageCnEnList);
                dialog.setDateDialogTitle("");
                dialog.showDateChooseDialog();
                break;
            }
            case R.id.tv_modify_Language_English_Tag: {
                CustomSingleWheelViewPersonDialog dialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String tag, boolean is) {
                        // Same rule as the Mandarin picker: the lowest level resets the English
                        // row to the placeholder. The description EditText is left as it is.
                        if ("不熟练".equals(tag)||"None".equals(tag)) {
                            mTvEnglish.setText("请选择");
                        } else {
                            mTvEnglish.setText(tag);
                        }
                    }
                }, mLanguageCnEnList);
                dialog.setDateDialogTitle("");
                dialog.showDateChooseDialog();
                break;
            }
            case R.id.tv_modify_Language_FangyanLv_Tag: {
                CustomSingleWheelViewPersonDialog dialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String tag, boolean is) {
                        // The dialect level picker follows the same rule, but only the level is
                        // reset. saveBean still sends the dialect with level "-1" when its name
                        // stays selected.
                        if ("不熟练".equals(tag)||"None".equals(tag)) {
                            mTvFangyanLevel.setText("请选择");
                        } else {
                            mTvFangyanLevel.setText(tag);
                        }
                    }
                }, mLanguageCnEnList);
                dialog.setDateDialogTitle("");
                dialog.showDateChooseDialog();
                break;
            }
            case R.id.tv_modify_Language_Fangyan_Tag: {
                CustomSingleWheelViewPersonDialog dialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String tag, boolean is) {
                        // Choosing the Chinese no-dialect option or "None" clears both the dialect
                        // and its level and hides the level row. Any other pick shows the level
                        // row, which keeps whatever level text it had before.
                        if ("不会方言".equals(tag)||"None".equals(tag)) {
                            mTvFangyan.setText("请选择");
                            mTvFangyanLevel.setText("请选择");
                            mTvFangyanLevel.setVisibility(View.GONE);
                            mTvFangyanLvTag.setVisibility(View.GONE);
                        } else {
                            mTvFangyan.setText(tag);
                            mTvFangyanLevel.setVisibility(View.VISIBLE);
                            mTvFangyanLvTag.setVisibility(View.VISIBLE);
                        }
                    }
                }, mDialectList);
                dialog.setDateDialogTitle("");
                dialog.showDateChooseDialog();
                break;
            }
            case R.id.tv_modify_Language_OtherLanguageLv_Tag: {
                CustomSingleWheelViewPersonDialog dialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String tag, boolean is) {
                        // The foreign-language level picker resets only the level to the
                        // placeholder, so saveBean sends the language with level "-1".
                        if ("不熟练".equals(tag)||"None".equals(tag)) {
                            mTvOtherLanguageLevel.setText("请选择");
                        } else {
                            mTvOtherLanguageLevel.setText(tag);
                        }
                    }
                }, mLanguageCnEnList);
                dialog.setDateDialogTitle("");
                dialog.showDateChooseDialog();
                break;
            }
            case R.id.tv_modify_Language_OtherLanguage_Tag: {
                CustomSingleWheelViewPersonDialog dialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String tag, boolean is) {
                        // Choosing the Chinese no-foreign-language option or "None" clears the
                        // language and its level and hides the level and description views. The
                        // description text stays in the EditText, and saveBean still copies it
                        // onto the unused bean.
                        if ("不会外语".equals(tag)||"None".equals(tag)) {
                            mTvOtherLanguage.setText("请选择");
                            mTvOtherLanguageLevel.setText("请选择");
                            mOtherLanguageLvTag.setVisibility(View.GONE);
                            mTvOtherLanguageLevel.setVisibility(View.GONE);
                            mEtOtherLanguageLevelAndExp.setVisibility(View.GONE);
                            mTvOtherLanguageLevelAndExpTag.setVisibility(View.GONE);
                        } else {
                            mTvOtherLanguage.setText(tag);
                            mOtherLanguageLvTag.setVisibility(View.VISIBLE);
                            mTvOtherLanguageLevel.setVisibility(View.VISIBLE);
                            mEtOtherLanguageLevelAndExp.setVisibility(View.VISIBLE);
                            mTvOtherLanguageLevelAndExpTag.setVisibility(View.VISIBLE);
                        }
                    }
                }, mForeignLangList);
                dialog.setDateDialogTitle("");
                dialog.showDateChooseDialog();
                break;
            }
            // The save button goes through uploadLanguage, which rebuilds modifyList from the
            // current rows before sending it.
            case R.id.tv_modify_baseinfo_save:
                uploadLanguage();
                break;
        }
    }

    /**
     * Rebuilds the four beans and clears modifyList first, because both isDifference and
     * uploadLanguage call this method. Without the clear, repeated calls would add duplicate
     * entries.
     */
    private void saveBean() {
        modifyLanguageChineseBean = new ModifyLanguageBean();
        modifyLanguageEnglishBean = new ModifyLanguageBean();
        modifyLanguageFangyanBean = new ModifyLanguageBean();
        modifyLanguageOtherBean = new ModifyLanguageBean();
        modifyList.clear();
        String Chinese = mTvChinese.getText().toString();
        // indexOf gives -1 when the text is not in the list, for example a label that is not among
        // the loaded options, so the level string becomes "-1".
        int indexofChinese = mLanguageCnEnList.indexOf(Chinese);
        // For example, if the Mandarin row shows the label at index 2 of mLanguageCnEnList, this
        // produces level "2", languageId "1", type "1" and a name made of the Mandarin prefix, a
        // space and the label.
        if (!"请选择".equals(Chinese)) {
            modifyLanguageChineseBean.setDesc("");
            modifyLanguageChineseBean.setLanguageId("1");
            modifyLanguageChineseBean.setLanguageType("1");
            modifyLanguageChineseBean.setLevel(indexofChinese + "");
            if (mLangType == 0) {
                modifyLanguageChineseBean.setName("普通话 " + Chinese);
            } else {
                modifyLanguageChineseBean.setName("Chinese " + Chinese);
            }
            modifyList.add(modifyLanguageChineseBean);
        }
        String English = mTvEnglish.getText().toString();
        int indexofEnglish = mLanguageCnEnList.indexOf(English);
        if (!"请选择".equals(English)) {
            String desc = mEtEnglishLevel.getText().toString();
            modifyLanguageEnglishBean.setDesc(desc);
            modifyLanguageEnglishBean.setLanguageId("1");
            modifyLanguageEnglishBean.setLanguageType("2");
            modifyLanguageEnglishBean.setLevel(indexofEnglish + "");
            if (mLangType == 0) {
                modifyLanguageEnglishBean.setName("英语 " + English);
            } else {
                modifyLanguageEnglishBean.setName("English " + English);
            }
            modifyList.add(modifyLanguageEnglishBean);
        } else {
            String desc = mEtEnglishLevel.getText().toString();
            modifyLanguageEnglishBean.setDesc(desc);
        }
        String Fangyan = mTvFangyan.getText().toString();
        int indexofFangyan = mDialectList.indexOf(Fangyan);
        String FangyanLevel = mTvFangyanLevel.getText().toString();
        int indexofFangyanLevel = mLanguageCnEnList.indexOf(FangyanLevel);
        if (!"请选择".equals(Fangyan)) {
            modifyLanguageFangyanBean.setDesc("");
            // The dialect id is its list position plus one: the third dialect (index 2) gives "3".
            // A name not found in mDialectList gives -1 + 1 = "0".
            modifyLanguageFangyanBean.setLanguageId((indexofFangyan + 1) + "");
            modifyLanguageFangyanBean.setLanguageType("3");
            // If the level row still shows the placeholder, indexOf gives -1 and the level is
            // "-1". isDifference skips such entries, but they are still sent on save.
            modifyLanguageFangyanBean.setLevel(indexofFangyanLevel + "");
            modifyLanguageFangyanBean.setName(Fangyan + " " + FangyanLevel);
            modifyList.add(modifyLanguageFangyanBean);
        }
        String OtherLanguage = mTvOtherLanguage.getText().toString();
        int indexofOtherLanguage = mForeignLangList.indexOf(OtherLanguage);
        String OtherLanguageLevel = mTvOtherLanguageLevel.getText().toString();
        int indexofOtherLanguageLevel = mLanguageCnEnList.indexOf(OtherLanguageLevel);
        String OtherLanguageDesc = mEtOtherLanguageLevelAndExp.getText().toString();
        // Built the same way as the dialect: id is index plus one, level is the index in the level
        // list, and the name joins the language and level labels with a space. Unlike the dialect,
        // it also carries the description from the EditText.
        if (!"请选择".equals(OtherLanguage)) {
            modifyLanguageOtherBean.setDesc(OtherLanguageDesc);
            modifyLanguageOtherBean.setLanguageId((indexofOtherLanguage + 1) + "");
            modifyLanguageOtherBean.setLanguageType("4");
            modifyLanguageOtherBean.setLevel(indexofOtherLanguageLevel + "");
            modifyLanguageOtherBean.setName(OtherLanguage + " " + OtherLanguageLevel);
            modifyList.add(modifyLanguageOtherBean);
        } else {
            modifyLanguageOtherBean.setDesc(OtherLanguageDesc);
        }
    }

    /**
     * saveBean must run first so modifyList reflects the current rows. The loading dialog opened
     * here is closed in postLanguageData when the presenter replies.
     */
    private void uploadLanguage() {
        saveBean();
        Logger.e("forList = " + mForeignLangList.toString());
        showDialog("");
        mPresenter.modifyLanguage(MyApplication.mSessionId, MyApplication.mSyvariaPid, mLangType, mResumeId, mSubResumeId, isFinished, modifyList);
    }
    /**
     * 监听返回键
     */
    public boolean onBackPressed() {
            if (isDifference(mLanguageList)) {
                ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComUtil.closDialog();
                        finish(getActivity());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComUtil.closDialog();
                    }
                });
                return true;
            } else {
                return false;
            }
    }

    /**
     * Walks only modifyList, so it reports new or changed entries. An original entry whose row is
     * now the placeholder is not in modifyList, and its removal alone returns false.
     */
    private boolean isDifference(List<ResumeNativeDatas.BodyBean.LanguageBean> languageList) {
        saveBean();
        Logger.e("liszize = " +  modifyList);
        for (ModifyLanguageBean modifyLanguageBean : modifyList) {
            // A level of "-1" means the level text was not found in the options, such as a
            // placeholder, so the entry is not compared at all.
            if (modifyLanguageBean.getLevel().equals("-1")) {
                continue;
            }
            // The key is rebuilt exactly as in initDatas. For example, the second dialect has
            // languageId "2" and type "3", giving "23", which finds the original dialect entry if
            // it had the same id.
            String key = "" +  modifyLanguageBean.getLanguageId() + modifyLanguageBean.getLanguageType();
            Integer index = map.get(key);
            // No original entry with this id and type means a language was added or its dialect or
            // foreign language was changed to a different one, so the first such entry already
            // counts as a difference.
            if (index==null) {
                return true;
            } else {
                ResumeNativeDatas.BodyBean.LanguageBean languageBean = languageList.get(index);
                // Compares level codes as strings, then descriptions; getDesc must be non-null on
                // the stored entry. Mandarin and dialect send an empty description, so a stored
                // non-empty one counts as a change.
                if (!languageBean.getLevel().equals(modifyLanguageBean.getLevel())) {
                    return true;
                } else {
                    if (!languageBean.getDesc().equals(modifyLanguageBean.getDesc())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void postLanguageData(NativeResumeModifySuccessData modifySuccessData) {
        closeDialog();
        if (modifySuccessData.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, modifySuccessData.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
