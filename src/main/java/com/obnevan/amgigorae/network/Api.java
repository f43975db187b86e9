package com.obnevan.amgigorae.network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class Api {

    public static HashMap<String, String> buildDefaultParams() {
        String appVer = "9.0.0";
        String deviceId = "device_id_error";
        // deviceId is assigned last, so it keeps "device_id_error" whenever any step in this block
        // throws.
        try {

            Context context = MyMultiDexApp.getAppContext();
            appVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception ignored) {
            // Any failure in the block reports the fallback version, even one that happens after
            // versionName was already read, such as the ANDROID_ID lookup throwing.
            appVer = "9.0.0";
        }

        String osVer = Build.VERSION.RELEASE;
        String deviceName = Build.MODEL;

        HashMap<String, String>params=new HashMap<>();
        //region 공통 항목
        params.put("app_ver",appVer);
        params.put("os_ver",osVer);
        params.put("device_id",deviceId);
        params.put("device_name",deviceName);
        params.put("device_type","0");//안드로이드

        // With no login key the field is left out entirely rather than sent empty.
        // AppConst.loginKey must not be null here, since length() is called on it.
        if(AppConst.loginKey.length()!=0){
            //로그인 키값이 있으면.
            params.put("login_key",AppConst.loginKey);
        }
        //endregion
        return params;
    }

    /**
     * 세팅 조회
     */
    public interface SettingInfoAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=setting_info")
        Call<JsonResponseData> getSettingInfo(@FieldMap HashMap<String,String>params);

    }

    /**
     * 접속 삭제
     */
    public interface DeleteConnectUserAPI {
        /**
         * device_key is a separate field from device_id in the default params, and both are sent.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=delete_connect_user")
        Call<JsonResponseData> getDeleteConnectUser(@FieldMap HashMap<String, String> params,
                                   @Field("device_key") String device_key,
                                   @Field("live_type") String live_type
                                        );

    }

    /**
     * 말하기 메모
     */
    public interface SpeakSentenceMemoAPI {
        /**
         * All memo changes go through this one action; edit_type is passed to the server
         * unchanged.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=speak_sentence_memo")
        Call<JsonResponseData> SpeakSentenceMemoAPI(@FieldMap HashMap<String, String> params,
                                                     @Field("edit_type") String edit_type,
                                                     @Field("language") String language,
                                                     @Field("sentence_no") String sentence_no,
                                                     @Field("memo") String memo
        );
    }

    /**
     * 말하기 결재
     */
    public interface SpeakPaymentOpenAPI {
        /**
         * This method has the same name as the one in SpeakUserInfoAPI, but it posts
         * speak_payment_open and also sends language.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=speak_payment_open")
        Call<JsonResponseData> getSpeakUserInfoAPI(@FieldMap HashMap<String, String> params,
                                                     @Field("language") String language
        );
    }


    /**
     * 말하기 퀴즈 분석표
     */
    public interface SpeakUserQuizAnalysisInfoAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=speak_user_quiz_analysis")
        Call<JsonResponseData> getSpeakUserQuizAnalysisInfoAPI(@FieldMap HashMap<String, String> params,
                                                   @Field("language") String language
        );
    }


    /**
     * 말하기 사용자 정보
     */
    public interface SpeakUserInfoAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=speak_user_info")
        Call<JsonResponseData> getSpeakUserInfoAPI(@FieldMap HashMap<String, String> params
        );
    }

    /**
     * 말하기 서브 리스트
     */
    public interface SpeakSubListAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=speak_sub_list")
        Call<JsonResponseData> getSpeakSubList(@FieldMap HashMap<String, String> params
                , @Field("main_topic_no") String main_topic_no
                , @Field("language") String language
        );
    }

    /**
     * 말하기 메인 리스트
     */
    public interface SpeakMainListAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=speak_main_list")
        Call<JsonResponseData> getSpeakMainList(@FieldMap HashMap<String, String> params
                ,@Field("language") String language
        );
    }

    /**
     * 하드 플랜 리스트.
     */
    public interface HardPlanAPI {
        /**
         * hard_plan1, hard_list1, mode_info1 and start_info1 carry the digit as part of the action
         * value sent to the server.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=hard_plan1")
        Call<JsonResponseData> getHardPlan(@FieldMap HashMap<String, String> params,
                                           @Field("hard_idx") String hard_idx
                                                );
    }

    /**
     * 추가정보요청
     */
    public interface ModeInfoAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=mode_info1")
        Call<JsonResponseData> getModeInfo(@FieldMap HashMap<String, String> params,
                                           @Field("notification_key") String notification_key
        );
    }


    /**
     * 하드 결과 리스트
     */
    public interface HardResultAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=hard_result")
        Call<JsonResponseData> getHardResult(@FieldMap HashMap<String, String> params,
                                             @Field("hard_idx") String hard_idx,
                                             @Field("play_date") String play_date
                                                );
    }

    /**
     * 하드 삭제
     */
    public interface HardDeleteAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=hard_del")
        Call<JsonResponseData> getHardDelete(@FieldMap HashMap<String, String> params,
                                                @Field("hard_idx") String hard_idx
        );
    }

    /**
     * 하드 알람 시간 수정
     */
    public interface HardModifyAlarmAPI {
        /**
         * All alarm parts are strings. is_alarm, hour, min and AM_PM are posted exactly as the
         * caller builds them, with no checking here.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=hard_modify_alarm")
        Call<JsonResponseData> getHardModifyAlarm(@FieldMap HashMap<String, String> params,
                                             @Field("hard_idx") String hard_idx
                ,@Field("is_alarm") String is_alarm
                ,@Field("hour") String hour
                ,@Field("min") String min
                ,@Field("AM_PM") String AM_PM
                                                );
    }

    /**
     * 하드 값 수정
     */
    public interface HardModifyAPI {
        /**
         * A generic update: key names what to change on hard_idx and val gives the new value, both
         * as raw strings.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=hard_modify")
        Call<JsonResponseData> getHardModify(@FieldMap HashMap<String, String> params,
                                             @Field("hard_idx") String hard_idx
                                                ,@Field("key") String key
                                                ,@Field("val") String val
                                                );
    }

    /**
     * 하드 단어 상세 리스트
     */
    public interface HardWordListAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=hard_word_list")
        Call<JsonResponseData> getHardWordList(@FieldMap HashMap<String, String> params,
                                               @Field("hard_idx") String hard_idx,
                                               @Field("play_date") String play_date,
                                               @Field("date_type") String date_type,
                                               @Field("start_day") String start_day,
                                               @Field("end_day") String end_day
                                                        );
    }

    /**
     * 하드 리스트
     */
    public interface HardListAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=hard_list1")
        Call<JsonResponseData> getHardList(@FieldMap HashMap<String, String> params
                                        );
    }

    /**
     * 하드 저장
     */
    public interface HardSaveAPI {
        /**
         * Seven settings are posted in one request; a null argument is left out rather than sent
         * empty.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=hard_save")
        Call<JsonResponseData> getHardSave(@FieldMap HashMap<String, String> params,
                                           @Field("set_cnt") String set_cnt,
                                           @Field("set_time") String set_time,
                                           @Field("set_week") String set_week,
                                           @Field("set_deckcode") String set_deckcode,
                                           @Field("set_decknm") String set_decknm,
                                           @Field("set_word") String set_word,
                                           @Field("deck_type") String deck_type
                                        );
    }

    /**
     * 하드 덱 리스트
     */
    public interface DeckListHardAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=deck_list_hard")
        Call<JsonResponseData> getDeckListHard(@FieldMap HashMap<String, String> params
                                                        );
    }

    /**
     * 덱 쿠폰 등록
     */
    public interface RegisterDeckCouponAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=coupon_regi")
        Call<JsonResponseData> getDeckCoupon(@FieldMap HashMap<String, String> params,
                                             @Field("deck_no") String deck_no,
                                             @Field("coupon_num")String coupon_num
                                                );
    }

    /**
     * 퀴즈 전체 끄기
     */
    public interface QuizOffAllAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=quiz_off_all")
        Call<JsonResponseData> getQuizOffAll(@FieldMap HashMap<String, String>params);
    }

    /**
     * 동화 책 페이지 리스트
     */
    public interface StoryBookPageAPI {
        /**
         * The story endpoints use a site/type/act query instead of action, so they reach a
         * different route under the same base URL.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?site=child&type=contents&act=book")
        Call<JsonResponseData> getStoryBookPageList(@FieldMap HashMap<String, String>params,
                                                    @Field("sno") String sno,
                                                    @Field("book_level") String book_level
        );
    }

    /**
     * 동화 전체 목록 리스트
     */
    public interface StoryAllAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?site=child&type=contents&act=myclass")
        Call<JsonResponseData> getStoryAllList(@FieldMap HashMap<String, String>params);
    }


    /**
     * 포인트 조회
     */
    public interface MyPointAPI {
        /**
         * MyPointAPI, ChangeCouponAPI and PointAPI all post action=point. Only the extra fields
         * tell the requests apart: none here, mode and price for ChangeCouponAPI, mode and ad for
         * PointAPI.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=point")
        Call<JsonResponseData> getMyPoint(@FieldMap HashMap<String, String>params);
    }


    /**
     * 쿠폰 조회
     */
    public interface CouponAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=coupon")
        Call<JsonResponseData> getCoupon(@FieldMap HashMap<String, String>params);
    }
    /**
     * 포인트를 쿠폰교환
     */
    public interface ChangeCouponAPI {
        /**
         * Uses the same action as MyPointAPI; the added mode and price fields mark this as an
         * exchange rather than a plain lookup.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=point")
        Call<JsonResponseData> getChangeCoupon(@FieldMap HashMap<String, String>params,
                                            @Field("mode")String mode,
                                            @Field("price")String price
        );
    }



    /**
     * 포인트 조회
     */
    public interface PointAPI {
        /**
         * Uses the same action as MyPointAPI again, this time sent with mode and ad.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=point")
        Call<JsonResponseData> getPoint(@FieldMap HashMap<String, String>params, @Field("mode")String mode, @Field("ad")String ad);
    }

    /**
     * 광고 조회
     */
    public interface AdAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=ad")
        Call<JsonResponseData> getAd(@FieldMap HashMap<String, String>params);
    }

    /**
     * 고객센터 조회
     */
    public interface ServiceCenterAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=customer")
        Call<JsonResponseData> getServiceCenter(@FieldMap HashMap<String, String>params);
    }


    /**
     * 덱 리뷰 삭제
     */
    public interface ContentReviewDeleteAPI {
        /**
         * Delete and edit both need review_no together with pno. Write sends no review_no.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=content_review_del")
        Call<JsonResponseData> getContentReviewDelete(@FieldMap HashMap<String,String>params
                ,@Field("review_no") String review_no
                ,@Field("pno") String pno
                );
    }
    /**
     * 덱 리뷰 수정
     */
    public interface ContentReviewEditAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=content_review_edit")
        Call<JsonResponseData> getContentReviewEdit(@FieldMap HashMap<String,String>params
        ,@Field("review_no") String review_no
        ,@Field("pno") String pno
        ,@Field("point") String point
        ,@Field("content") String content
        );
    }
    /**
     * 덱 리뷰 작성
     */
    public interface  ContentReviewWriteAPI{
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=content_review_write")
        Call<JsonResponseData> getContentReviewWrite(@FieldMap HashMap<String,String>params
                ,@Field("pno") String pno
                ,@Field("point") String point
                ,@Field("content") String content
                );
    }

    /**
     * 디바이스 삭제
     */
    public interface DeviceDeleteAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=device_delete")
        Call<JsonResponseData> getDeiceDelete(@FieldMap HashMap<String,String> params,
                                              @Field("didx") String didx
                                );

    }
    /**
     * 디바이스 조회
     */
    public interface DeviceCheckAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=device_check")
        Call<JsonResponseData> getDeiceCheck(@FieldMap HashMap<String,String> params);

    }
    /**
     * 비디오 재생 정보 서버 전송.
     */
    public interface VideoProgressAPI {
        /**
         * runtime and position are posted as given strings; no unit conversion happens here.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=player_progress")
        Call<JsonResponseData> getVideoProgress(@FieldMap HashMap<String,String> params,
                @Field("play_type") String play_type,
                @Field("lidx") String lidx,
                @Field("lno") String lno,
                @Field("runtime") String runtime ,
                @Field("position") String position,
                @Field("device_key") String device_key

                );

    }
    /**
     * 노트 다운로드
     */
    public interface NoteDownAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=notecontent_down")
        Call<JsonResponseData> getNoteDown(@FieldMap HashMap<String,String> params,
        @Field("lno") String lno,
        @Field("lidx") String lidx);
    }

    /**
     * 결재내역 상세 조회
     */
    public interface PayDetailAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=pay_detail")
        Call<JsonResponseData> getPayDetail(@FieldMap HashMap<String,String> params, @Field("oid") String oid);
    }
    /**
     * 결재내역 리스트
     */
    public interface PayListAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=pay_list")
        Call<JsonResponseData> getPayList(@FieldMap HashMap<String,String> params);
    }
    /**
     * 강의실 상세 리스트
     */
    public interface MyClassListAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=myclass_list")
        Call<JsonResponseData> getMyClass(@FieldMap HashMap<String,String> params, @Field("class_no") String class_no);
    }


    /**
     * 나의 강의실 리스트
     */
    public interface MyClassAPI {
        /**
         * Both this interface and MyClassListAPI name their method getMyClass. They differ only by
         * action and by the class_no field.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=myclass3")
        Call<JsonResponseData> getMyClass(@FieldMap HashMap<String,String> params);

    }

    /**
     * 상품 구매 로그
     */
    public interface SpecialProductPurchaseLogAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=log_product_purchase")
        Call<JsonResponseData> getProductPurchaseLog(@FieldMap HashMap<String,String> params, @Field("pno") String pno);
    }
    /**
     * 특가상품 리스트
     */
    public interface SpecialProductListAPI {
        /**
         * page_size is a string, so the caller formats the number.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=deal_list")
        Call<JsonResponseData> getProductList(@FieldMap HashMap<String,String> params,
                                              @Field("pno") String pno,
                                              @Field("page_size") String page_size
                                            );
    }
    /**
     * 주문 처리
     */
    public interface SpecialOrderAPI {
        /**
         * Each order field is posted as given, and a null argument is left out of the body.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=order_proc")
        Call<JsonResponseData> getSpecialOrder(@FieldMap HashMap<String,String> params,
                                            @Field("pno") String pno,
                                            @Field("amount") String amount,
                                            @Field("name") String name,
                                            @Field("email") String email,
                                            @Field("phone") String phone,
                                            @Field("tplace") String tplace,
                                            @Field("coupon") String coupon
                                               );
    }

    /**
     * 덱 상세보기 리스트
     */
    public interface DeckInfoAPI {
        /**
         * deck_info2, deck_list5, deck_list6 and myclass3 likewise include the digit in the action
         * value.
         */
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=deck_info2")
        Call<JsonResponseData> getDeckInfo(@FieldMap HashMap<String,String> params,
                                           @Field("group_no") String group_no,
                                            @Field("page_size") String page_size,
                                            @Field("deck_no") String deck_no);
    }

    /**
     * 덱 공유 리스트
     */
    public interface DeckListShareAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=deck_list6")
        Call<JsonResponseData> getDeckListShare(@FieldMap HashMap<String,String> params
        ,@Field("language1") String language1,@Field("deck_order") String deck_order);
    }

    /**
     * 덱 전체보기 리스트
     */
    public interface DeckListAllAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=deck_list5")
        Call<JsonResponseData> getDeckListAll(@FieldMap HashMap<String,String> params);
    }

    /**
     * 인포메이션 정보
     */
    public interface StartInfoAPI {
        @FormUrlEncoded // Annotation Indicates can be used to send form-urlencoded data.
        @POST("?action=start_info1")
        Call<JsonResponseData> getStartInfo(@FieldMap HashMap<String,String> params);
    }
}
