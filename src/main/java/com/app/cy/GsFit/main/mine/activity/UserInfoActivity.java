/*
 * Shows and edits the user's profile: nickname, gender, birth year, height and weight. Labels come
 * from SpMap, while unit mode, age, sex, height and weight are also kept in a TimeUnitUserBean
 * loaded from its own store. Each row click opens a picker or input dialog; on selection the value
 * goes to SpMap and the label, and except for the nickname the bean is changed and setData sends
 * it to the device SDK and saves it. Height and weight stay in centimetres and kilograms,
 * converted to feet, inches or pounds only for showing and picking when the bean is not metric.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.base.utils.ResourcesUtils;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SharedPrefereceUnitUser;
import com.app.cy.GsFit.sp.SpMap;
import com.app.cy.GsFit.sp.bean.TimeUnitUserBean;
import com.app.cy.GsFit.utils.UnitChangeHelper;
import com.app.cy.GsFit.views.PickerBuilderUtils;
import com.app.cy.GsFit.views.dialog.DoubleLinkagePickerDialog;
import com.app.cy.GsFit.views.dialog.InputDialog;
import com.app.cy.GsFit.views.dialog.SinglePickerDialog;

import java.util.Date;

import npLog.nopointer.core.NpLog;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.sdkData.enums.CYSex;

public class UserInfoActivity extends TitleSubActivity {

  @BindView(R.id.tv_user_nickname)
  TextView tv_user_nickname;
  @BindView(R.id.tv_user_gender)
  TextView tv_user_gender;
  @BindView(R.id.tv_user_birthyear)
  TextView tv_user_birthyear;
  @BindView(R.id.tv_user_height)
  TextView tv_user_height;
  @BindView(R.id.tv_user_weight)
  TextView tv_user_weight;

  @BindString(R.string.user_weight)
  String weightTitle;
  @BindString(R.string.user_height)
  String heightTitle;
  @BindString(R.string.user_gander)
  String genderTitle;

  /**
   * Holds the unit mode and the profile values sent to the device; initView makes it non-null
   * before any picker can run.
   */
  private TimeUnitUserBean timeUnitUserBean = null;

  @Override
  protected void initView() {
    super.initView();
    sv_sub_state.setVisibility(View.INVISIBLE);
    subTitleBar.setText(R.string.user_info);

    timeUnitUserBean = SharedPrefereceUnitUser.read();
    if (timeUnitUserBean == null) {
      timeUnitUserBean = new TimeUnitUserBean();
    }

    tv_user_nickname.setText(SpMap.getUserNickName());
    // Gender is stored as the picker position: 0 shows man, any other value shows woman.
    tv_user_gender.setText(SpMap.getUserGender() == 0 ? R.string.gander_man : R.string.gander_woman);
    int birthyear = SpMap.getUserBirthYear();
    tv_user_birthyear.setText(birthyear + "");

    //身高
    float height = SpMap.getUserHeight();
    // A non-positive stored height means none was set, so 170 cm is shown instead.
    if (height > 0) {
      if (!timeUnitUserBean.isUnitCN()){
        height = UnitChangeHelper.cm2InValue(height);
      }
      tv_user_height.setText(Float.valueOf(height).intValue() + ResourcesUtils.getText(R.string.unit_cm));
    } else {
      tv_user_height.setText("170" + ResourcesUtils.getText(R.string.unit_cm));
    }
    // In imperial mode this replaces the text set above, e.g. 70 in gives 5 ft 10 in. With no
    // stored height, the 170 cm default is shown in feet and inches.
    if (!timeUnitUserBean.isUnitCN()){
      if (height <= 0) {
        height = UnitChangeHelper.cm2InValue(170);
      }
      NpLog.log("本地升高:" + height);
      // Both parts are truncated, not rounded, e.g. 71.9 in gives 5 ft and 11.9 truncated to 11
      // in.
      int feet = Float.valueOf(height / 12).intValue();
      int inch = Float.valueOf(height - feet * 12).intValue();
      tv_user_height.setText(feet + ResourcesUtils.getText(R.string.unit_ft) + " " + inch + ResourcesUtils.getText(R.string.unit_in));
    }


    //体重
    float weight = SpMap.getUserWeight();
    String weightText;
    if (weight > 0) {
      if (!timeUnitUserBean.isUnitCN()){
        weight = UnitChangeHelper.kg2Lb(weight);
      }
      // The weight is truncated to a whole number, e.g. 70.9 kg shows 70.
      weightText = Float.valueOf(weight).intValue() + "";
    } else {
      // The default is 60 kg, or 132 lb as the pound picker preselects.
      weightText = timeUnitUserBean.isUnitCN() ? "60" : "132";
    }
    // The kilogram label is set first; imperial mode then overwrites it with the pound unit,
    // keeping the same number.
    tv_user_weight.setText(weightText + ResourcesUtils.getText(R.string.unit_kg));
    if (!timeUnitUserBean.isUnitCN()){
      tv_user_weight.setText(weightText + ResourcesUtils.getText(R.string.unit_lb));
    }
  }

  @OnClick({R.id.item_user_nickname, R.id.item_user_gender, R.id.item_user_birthyear, R.id.item_user_height,
      R.id.item_user_weight})
  void click(View view) {
    switch (view.getId()) {
      case R.id.item_user_nickname:
        pickerNickName();
        break;
      case R.id.item_user_gender:
        pickerGender();
        break;
      case R.id.item_user_birthyear:
        pickerBirthYear();
        break;
      case R.id.item_user_height:
        pickerHeight();
        break;
      case R.id.item_user_weight:
        pickerWeight();
        break;
    }
  }

  private void pickerWeight() {
    float userWeight = SpMap.getUserWeight();
    if (timeUnitUserBean.isUnitCN()){
      // Preselects the stored weight truncated to whole kilograms, or 60 when none is stored.
      String selectWeight = (userWeight > 0 ? (Float.valueOf(userWeight).intValue() + "") : "60");
      String[] values = PickerBuilderUtils.getWeightKg();

      new SinglePickerDialog(this) {
        @Override
        protected void onSelect(int position, String value) {
          tv_user_weight.setText(value + ResourcesUtils.getText(R.string.unit_kg));
          // Metric picks are whole kilograms, stored unchanged in both SpMap and the bean.
          int weight = Integer.valueOf(values[position]);
          SpMap.setUserWeight(weight);

          timeUnitUserBean.setWeight(weight);
          setData();
        }
      }.title(R.string.user_weight).label(R.string.unit_kg).select(values, selectWeight);
    } else {
      String selectWeight = (userWeight > 0 ? (Float.valueOf(UnitChangeHelper.kg2Lb(userWeight)).intValue() + "") : "132");
      String[] values = PickerBuilderUtils.getWeightLb();

      new SinglePickerDialog(this) {
        @Override
        protected void onSelect(int position, String value) {
          tv_user_weight.setText(value + ResourcesUtils.getText(R.string.unit_lb));
          // Pounds are converted back so storage stays in kilograms; SpMap keeps the fractional
          // result while the bean gets it truncated.
          float weight = UnitChangeHelper.lb2Kg(Integer.valueOf(values[position]));
          SpMap.setUserWeight(weight);

          timeUnitUserBean.setWeight(Float.valueOf(weight).intValue());
          setData();
        }
      }.title(R.string.user_weight).label(R.string.unit_lb).select(values, selectWeight);
    }
  }

  private void pickerHeight() {
    float userHeight = SpMap.getUserHeight();
    if (timeUnitUserBean.isUnitCN()){
      String selectHeight = userHeight > 0 ? (Float.valueOf(userHeight).intValue() + "") : "170";
      String[] values = PickerBuilderUtils.getHeight();

      new SinglePickerDialog(this){
        @Override
        protected void onSelect(int position, String value) {
          tv_user_height.setText(value + ResourcesUtils.getText(R.string.unit_cm));
          int height = Integer.valueOf(values[position]);
          SpMap.setUserHeight(height);

          timeUnitUserBean.setHeight(height);
          setData();
        }
      }.title(R.string.user_height).label(R.string.unit_cm).select(values, selectHeight);
    } else {
      // Height in cm (170 when none is stored) is converted to inches and then split, e.g. 70 in
      // gives selectFt 5 and selectIn 10.
      float in = UnitChangeHelper.cm2InValue(userHeight > 0 ? userHeight : 170);
      int selectFt = Float.valueOf(in / 12).intValue();
      int selectIn = Float.valueOf(in - selectFt * 12).intValue();

      // The feet column index is selectFt - 1 because position 0 stands for 1 ft, matching
      // position1 + 1 in onSelect.
      new DoubleLinkagePickerDialog(this){
        @Override
        protected void onSelect(int position1, int position2) {
          // The feet column starts at 1 ft and the inch column at 0, e.g. positions 4 and 10 give
          // 5 ft 10 in, which is 70 in converted to centimetres.
          tv_user_height.setText((position1 + 1) + ResourcesUtils.getText(R.string.unit_ft) + " " + position2 + ResourcesUtils.getText(R.string.unit_in));
          float heightCm = UnitChangeHelper.in2Cm(((position1 + 1) * 12) + position2);
          SpMap.setUserHeight(heightCm);

          timeUnitUserBean.setHeight(Float.valueOf(heightCm).intValue());
          setData();
        }
      }.title(R.string.user_height).max(6,9,0).values(PickerBuilderUtils.getHeightFt(), PickerBuilderUtils.getHeightIn()).
          label(R.string.unit_ft, R.string.unit_in).select(selectFt - 1, selectIn);
    }

  }

  private void pickerBirthYear() {
    // Date.getYear counts from 1900, so adding 1900 gives the current calendar year.
    final int currentYear = new Date().getYear() + 1900;
    String select_birthyear = "" + (currentYear - 20);      //默认年龄20岁
    // Only the age is kept in the bean, so the preselected year is the current year minus the age;
    // with no positive age it falls back to 20 years back.
    if (timeUnitUserBean.getAge() > 0) {
      select_birthyear = "" + (currentYear - timeUnitUserBean.getAge());
    }
    final String[] values = PickerBuilderUtils.getBirthyear();

    new SinglePickerDialog(this) {
      @Override
      protected void onSelect(int position, String value) {
        int year = Integer.valueOf(values[position]);
        SpMap.setUserBirthYear(year);
        tv_user_birthyear.setText(year + "");

        // Age is recomputed from the chosen year against the year captured when the dialog opened.
        timeUnitUserBean.setAge(currentYear - year);
        setData();
      }
    }.title(R.string.user_birthyear).select(values, select_birthyear);
  }

  private void pickerGender() {
    String man = getResources().getString(R.string.gander_man);
    String select_gender = man;
    // The preselection follows the bean's sex while the initView label follows SpMap; a selection
    // sets both together.
    if (timeUnitUserBean.getSex() == CYSex.WOMAN) {
      select_gender = getResources().getString(R.string.gander_woman);
    }
    String[] genders = PickerBuilderUtils.getGender(this);

    new SinglePickerDialog(this) {
      @Override
      protected void onSelect(int position, String value) {
        // The chosen position itself is stored, so option 0 of the gender list counts as man
        // everywhere.
        SpMap.setUserGender(position);
        tv_user_gender.setText(position == 0 ? R.string.gander_man : R.string.gander_woman);

        timeUnitUserBean.setSex(position == 0 ? CYSex.MAN : CYSex.WOMAN);
        setData();
      }
    }.title(R.string.user_gander).select(genders, select_gender);
  }

  private void pickerNickName() {
    // The nickname lives only in SpMap and is announced through REFRESH_USER_INFO; it is not part
    // of the bean, so setData is not called.
    new InputDialog(this) {
      @Override
      protected void onInput(String input) {
        SpMap.setUserNickName(input);
        tv_user_nickname.setText(input);
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_USER_INFO);
      }
    }.title(R.string.user_nickname).text(SpMap.getUserNickName());
  }

  /**
   * Sends the full bean to the device through the SDK mapping, then saves it locally; each picker
   * but the nickname calls this after changing one field.
   */
  private void setData(){
    CYCommandManager.setTimeUnitUser(TimeUnitUserBean.mapping(timeUnitUserBean));
    SharedPrefereceUnitUser.save(timeUnitUserBean);
  }

  @Override
  protected int loadLayout() {
    return R.layout.activity_mine_user_info;
  }
}
