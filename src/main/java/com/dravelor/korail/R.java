package com.dravelor.korail;

public final class R {

    private R() {}

    public static final class array {

        public static int country_codes=0x7f030000;

        public static int preferences_front_light_options=0x7f030001;

        public static int preferences_front_light_values=0x7f030002;

        private array() {}
    }

    public static final class color {

        public static int contents_text=0x7f060038;

        public static int encode_view=0x7f060063;

        public static int help_button_view=0x7f060068;

        public static int help_view=0x7f060069;

        public static int possible_result_points=0x7f0602de;

        public static int result_image_border=0x7f0602e7;

        public static int result_minor_text=0x7f0602e8;

        public static int result_points=0x7f0602e9;

        public static int result_text=0x7f0602ea;

        public static int result_view=0x7f0602eb;

        public static int sbc_header_text=0x7f0602ee;

        public static int sbc_header_view=0x7f0602ef;

        public static int sbc_layout_view=0x7f0602f0;

        public static int sbc_list_item=0x7f0602f1;

        public static int sbc_page_number_text=0x7f0602f2;

        public static int sbc_snippet_text=0x7f0602f3;

        public static int share_text=0x7f0602f8;

        public static int share_view=0x7f0602f9;

        public static int status_text=0x7f0602fa;

        public static int status_view=0x7f0602fb;

        public static int transparent=0x7f060304;

        public static int viewfinder_frame=0x7f060305;

        public static int viewfinder_laser=0x7f060306;

        public static int viewfinder_mask=0x7f060307;

        private color() {}
    }

    public static final class dimen {

        public static int activity_horizontal_margin=0x7f070051;

        public static int activity_vertical_margin=0x7f070052;

        public static int half_padding=0x7f070095;

        public static int standard_padding=0x7f070316;

        private dimen() {}
    }

    public static final class drawable {

        public static int address_bg=0x7f080077;

        public static int back=0x7f08007a;

        public static int back_s=0x7f08007b;

        public static int bar=0x7f08007c;

        public static int bar_close=0x7f08007d;

        public static int bar_text=0x7f08007e;

        public static int bg_list_subtxt=0x7f08007f;

        public static int bg_vw_list=0x7f080080;

        public static int bg_vw_list_dark=0x7f080081;

        public static int bg_vw_list_none=0x7f080082;

        public static int bg_vw_list_none_line=0x7f080083;

        public static int bottom=0x7f080084;

        public static int btn_left_arrow=0x7f080089;

        public static int btn_pop_over_1=0x7f08008a;

        public static int btn_review_camera=0x7f08008f;

        public static int btn_review_cancel=0x7f080090;

        public static int btn_review_upload=0x7f080091;

        public static int btn_skip=0x7f080092;

        public static int bttn_vw_list_on=0x7f080093;

        public static int bttn_vw_list_over=0x7f080094;

        public static int button_character_allview=0x7f080095;

        public static int button_character_detailview=0x7f080096;

        public static int category=0x7f080097;

        public static int category_back=0x7f080098;

        public static int category_menu=0x7f080099;

        public static int close_btn=0x7f08009a;

        public static int contents_bg=0x7f0800ae;

        public static int goggle_map_01_off=0x7f0800b4;

        public static int goggle_map_01_on=0x7f0800b5;

        public static int goggle_map_02_off=0x7f0800b6;

        public static int goggle_map_02_on=0x7f0800b7;

        public static int goggle_map_03_off=0x7f0800b8;

        public static int goggle_map_03_on=0x7f0800b9;

        public static int gps_off=0x7f0800bc;

        public static int gps_on=0x7f0800bd;

        public static int icon=0x7f0800ca;

        public static int icon_02=0x7f0800cb;

        public static int img_note_inner=0x7f0800cc;

        public static int img_note_inner2=0x7f0800cd;

        public static int img_note_spring=0x7f0800ce;

        public static int img_note_top=0x7f0800cf;

        public static int launcher_icon=0x7f0800d0;

        public static int list_bar=0x7f0800d1;

        public static int mainmap_select_bg=0x7f0800de;

        public static int mainmap_select_itembg=0x7f0800df;

        public static int mainmap_toggle_off=0x7f0800e0;

        public static int mainmap_toggle_on=0x7f0800e1;

        public static int map_current_content=0x7f0800e2;

        public static int map_current_location=0x7f0800e3;

        public static int map_icon1=0x7f0800e4;

        public static int map_icon10=0x7f0800e5;

        public static int map_icon1_bitmap=0x7f0800e6;

        public static int map_icon2=0x7f0800e7;

        public static int map_icon3=0x7f0800e8;

        public static int map_icon3_bitmap=0x7f0800e9;

        public static int map_icon4=0x7f0800ea;

        public static int movie_list_bg=0x7f0800f5;

        public static int navi01=0x7f08011b;

        public static int navi_arr_popup=0x7f08011c;

        public static int navi_car_off=0x7f08011d;

        public static int navi_car_on=0x7f08011e;

        public static int navi_here_off=0x7f08011f;

        public static int navi_here_on=0x7f080120;

        public static int navi_stop_button=0x7f080121;

        public static int navi_stop_popup=0x7f080122;

        public static int navi_time=0x7f080123;

        public static int navi_walk=0x7f080124;

        public static int ok_btn=0x7f080132;

        public static int pic=0x7f080133;

        public static int platform_map=0x7f0801c2;

        public static int point_00=0x7f080134;

        public static int point_01=0x7f080135;

        public static int point_02=0x7f080136;

        public static int point_03=0x7f080137;

        public static int point_04=0x7f080138;

        public static int point_05=0x7f080139;

        public static int point_06=0x7f08013a;

        public static int point_07=0x7f08013b;

        public static int point_08=0x7f08013c;

        public static int point_09=0x7f08013d;

        public static int point_10=0x7f08013e;

        public static int point_11=0x7f08013f;

        public static int point_12=0x7f080140;

        public static int point_13=0x7f080141;

        public static int point_14=0x7f080142;

        public static int point_15=0x7f080143;

        public static int point_16=0x7f080144;

        public static int point_17=0x7f080145;

        public static int point_18=0x7f080146;

        public static int point_19=0x7f080147;

        public static int point_20=0x7f080148;

        public static int pop_event_1=0x7f080149;

        public static int pop_up_2=0x7f08014a;

        public static int popup_icon=0x7f08014b;

        public static int search_button=0x7f08014c;

        public static int share_menu_item=0x7f08014d;

        public static int share_via_barcode=0x7f08014e;

        public static int sub_category_back=0x7f08014f;

        public static int subway_member_store_accommodation_noselect_button=0x7f080150;

        public static int subway_member_store_accommodation_select_button=0x7f080151;

        public static int subway_member_store_do_mission=0x7f080152;

        public static int subway_member_store_find_path=0x7f080153;

        public static int subway_member_store_find_path2=0x7f080154;

        public static int subway_member_store_find_path3=0x7f080155;

        public static int subway_member_store_food_noselect_button=0x7f080156;

        public static int subway_member_store_food_select_button=0x7f080157;

        public static int subway_member_store_go_mission=0x7f080158;

        public static int subway_member_store_list_item=0x7f080159;

        public static int subway_member_store_list_item2=0x7f08015a;

        public static int subway_member_store_list_item3=0x7f08015b;

        public static int subway_member_store_shopping_noselect_button=0x7f08015c;

        public static int subway_member_store_shopping_select_button=0x7f08015d;

        public static int subway_sub_title_bar=0x7f08015e;

        public static int subway_time_table_bottom_button=0x7f08015f;

        public static int subway_time_table_title_bg=0x7f080160;

        public static int target_pointer=0x7f080161;

        public static int tel_btn=0x7f080162;

        public static int tit_vw_food=0x7f080164;

        public static int tit_vw_shopping=0x7f080165;

        public static int tit_vw_sleep=0x7f080166;

        public static int tit_vw_tour=0x7f080167;

        public static int tmap_bg=0x7f080168;

        public static int tmap_btn_close=0x7f080169;

        public static int tmap_btn_refresh=0x7f08016a;

        public static int tmap_icon_car=0x7f08016b;

        public static int tmap_icon_road=0x7f08016c;

        public static int tmap_icon_time=0x7f08016d;

        public static int tmap_icon_walk=0x7f08016e;

        public static int tmap_img_info=0x7f08016f;

        public static int tmap_point_goal=0x7f080170;

        public static int tmap_point_goal2=0x7f080171;

        public static int tmap_point_goal_empty=0x7f080172;

        public static int tmap_point_start=0x7f080173;

        public static int tmap_point_start2=0x7f080174;

        public static int tmap_top_a_to_b=0x7f080175;

        public static int top_03=0x7f080178;

        public static int top_title_bar=0x7f080179;

        public static int top_title_bar2=0x7f08017a;

        public static int travel_talk_write=0x7f08017b;

        public static int ui1intro=0x7f08017c;

        public static int ui1intro2=0x7f08017d;

        public static int ui2mainmenu=0x7f08017e;

        public static int ui2navi01=0x7f08017f;

        public static int ui2navi01on=0x7f080180;

        public static int ui2navi02=0x7f080181;

        public static int ui2navi02on=0x7f080182;

        public static int ui2navi03=0x7f080183;

        public static int ui2navi03on=0x7f080184;

        public static int ui2navi04=0x7f080185;

        public static int ui2navi04on=0x7f080186;

        public static int ui4goods_list_bg=0x7f080187;

        public static int ui4theme_list_bg=0x7f080188;

        public static int ui4travel_list_bg=0x7f080189;

        public static int ui5contact2=0x7f08018a;

        public static int ui5goods_list_bg=0x7f08018b;

        public static int ui5list_star=0x7f08018c;

        public static int ui5star_big=0x7f08018d;

        public static int ui5theme_list_bg=0x7f08018e;

        public static int ui5travel_list_bg=0x7f08018f;

        public static int ui6_left=0x7f080190;

        public static int ui6_right=0x7f080191;

        public static int ui6navi01=0x7f080192;

        public static int ui6navi01on=0x7f080193;

        public static int ui6navi02=0x7f080194;

        public static int ui6navi02on=0x7f080195;

        public static int ui6navi03=0x7f080196;

        public static int ui6navi03on=0x7f080197;

        public static int ui6navi04=0x7f080198;

        public static int ui6navi04on=0x7f080199;

        public static int ui6navi05=0x7f08019a;

        public static int ui6navi05on=0x7f08019b;

        public static int ui6navi06=0x7f08019c;

        public static int ui6navi07=0x7f08019d;

        public static int ui6qr1_album1_listbg=0x7f08019e;

        public static int ui6qr6_link_listbg=0x7f08019f;

        public static int ui6qr8_text_title_bg=0x7f0801a0;

        public static int ui6qr9_qrscan=0x7f0801a1;

        public static int ui6qr_item01=0x7f0801a2;

        public static int ui6qr_item01x=0x7f0801a3;

        public static int ui6qr_item02=0x7f0801a4;

        public static int ui6qr_item02x=0x7f0801a5;

        public static int ui6qr_item03=0x7f0801a6;

        public static int ui6qr_item03x=0x7f0801a7;

        public static int ui6qr_item04=0x7f0801a8;

        public static int ui6qr_item04x=0x7f0801a9;

        public static int ui6qr_item05=0x7f0801aa;

        public static int ui6qr_item05x=0x7f0801ab;

        public static int ui6qr_item06=0x7f0801ac;

        public static int ui6qr_item06x=0x7f0801ad;

        public static int ui6qr_itembg=0x7f0801ae;

        public static int ui6qrmain1=0x7f0801af;

        public static int ui6qrmain4=0x7f0801b0;

        public static int ui7navi01=0x7f0801b1;

        public static int ui7navi01on=0x7f0801b2;

        public static int ui7navi02=0x7f0801b3;

        public static int ui7navi02on=0x7f0801b4;

        public static int ui7navi03=0x7f0801b5;

        public static int ui7navi03on=0x7f0801b6;

        public static int ui7navi04=0x7f0801b7;

        public static int ui7navi05=0x7f0801b8;

        public static int ui7navi05on=0x7f0801b9;

        public static int ui7navi06=0x7f0801ba;

        public static int ui7navi07=0x7f0801bb;

        public static int ui7navi08=0x7f0801bc;

        public static int ui7navi09=0x7f0801bd;

        public static int ui7navi10=0x7f0801be;

        public static int unknown_barcode=0x7f0801bf;

        public static int view_btn=0x7f0801c0;

        public static int zxing_icon=0x7f0801c1;

        private drawable() {}
    }

    public static final class id {

        public static int action_settings=0x7f090043;

        public static int address=0x7f090048;

        public static int app_picker_list_item_icon=0x7f090054;

        public static int app_picker_list_item_label=0x7f090055;

        public static int arr_popup=0x7f090057;

        public static int arr_popup_ok_button=0x7f090058;

        public static int auto_focus=0x7f09005f;

        public static int back_button=0x7f090060;

        public static int barcode_image_view=0x7f090061;

        public static int bookmark_button=0x7f090068;

        public static int bookmark_title=0x7f090069;

        public static int bookmark_url=0x7f09006a;

        public static int button01=0x7f090070;

        public static int button02=0x7f090071;

        public static int button03=0x7f090072;

        public static int button04=0x7f090073;

        public static int button05=0x7f090074;

        public static int button06=0x7f090075;

        public static int button07=0x7f090076;

        public static int button08=0x7f090077;

        public static int button09=0x7f090078;

        public static int button10=0x7f090079;

        public static int button11=0x7f09007a;

        public static int button12=0x7f09007b;

        public static int button13=0x7f09007c;

        public static int button14=0x7f09007d;

        public static int button15=0x7f09007e;

        public static int button_accommodation=0x7f090080;

        public static int button_food=0x7f090081;

        public static int button_shopping=0x7f090082;

        public static int camera_button=0x7f090085;

        public static int car_button=0x7f090087;

        public static int cat_select1=0x7f090089;

        public static int cat_select2=0x7f09008a;

        public static int cat_select3=0x7f09008b;

        public static int cat_select4=0x7f09008c;

        public static int cat_select_list1=0x7f09008d;

        public static int cat_select_list2=0x7f09008e;

        public static int cat_select_list3=0x7f09008f;

        public static int cat_select_list4=0x7f090090;

        public static int cat_select_text1=0x7f090091;

        public static int cat_select_text2=0x7f090092;

        public static int cat_select_text3=0x7f090093;

        public static int cat_select_text4=0x7f090094;

        public static int category=0x7f090095;

        public static int character_button=0x7f09009e;

        public static int character_mission_popup=0x7f09009f;

        public static int character_mission_popup_caption=0x7f0900a0;

        public static int character_mission_popup_go_quiz_btn=0x7f0900a1;

        public static int character_mission_popup_icon=0x7f0900a2;

        public static int character_mission_popup_icon_02=0x7f0900a3;

        public static int character_mission_popup_ok_btn=0x7f0900a4;

        public static int character_mission_popup_text=0x7f0900a5;

        public static int character_mission_popup_title=0x7f0900a6;

        public static int character_popup=0x7f0900a7;

        public static int character_popup_caption=0x7f0900a8;

        public static int character_popup_find_path_btn=0x7f0900a9;

        public static int character_popup_icon=0x7f0900aa;

        public static int character_popup_icon_02=0x7f0900ab;

        public static int character_popup_ok_btn=0x7f0900ac;

        public static int character_popup_text=0x7f0900ad;

        public static int character_popup_title=0x7f0900ae;

        public static int clipboard_button=0x7f0900b6;

        public static int close=0x7f0900b8;

        public static int close_button=0x7f0900b9;

        public static int complete=0x7f0900bc;

        public static int contact_button=0x7f0900c0;

        public static int contact_us=0x7f0900c1;

        public static int content=0x7f0900c3;

        public static int content_text=0x7f0900c5;

        public static int contents_supplement_text_view=0x7f0900c6;

        public static int contents_text_view=0x7f0900c7;

        public static int create=0x7f0900ce;

        public static int current_location=0x7f0900d0;

        public static int date=0x7f0900d5;

        public static int decode=0x7f0900d9;

        public static int decode_failed=0x7f0900da;

        public static int decode_succeeded=0x7f0900db;

        public static int detail_view=0x7f0900e5;

        public static int diaryinput=0x7f0900e7;

        public static int distance=0x7f0900ef;

        public static int encode_failed=0x7f090101;

        public static int encode_succeeded=0x7f090102;

        public static int encode_view=0x7f090103;

        public static int end=0x7f090104;

        public static int event_button=0x7f090108;

        public static int explain=0x7f09010c;

        public static int filename=0x7f09010e;

        public static int find_path=0x7f090113;

        public static int format_text_view=0x7f09011d;

        public static int fragment1=0x7f09011e;

        public static int gps_button=0x7f090125;

        public static int gridview=0x7f090128;

        public static int gubun=0x7f09012c;

        public static int help_contents=0x7f09012e;

        public static int history_detail=0x7f090130;

        public static int history_title=0x7f090131;

        public static int icon=0x7f090137;

        public static int image=0x7f09013d;

        public static int image_view=0x7f09013e;

        public static int info_msg=0x7f090143;

        public static int info_msg_layout=0x7f090144;

        public static int item01=0x7f090148;

        public static int item02=0x7f090149;

        public static int item03=0x7f09014a;

        public static int item04=0x7f09014b;

        public static int item05=0x7f09014c;

        public static int item06=0x7f09014d;

        public static int keyword=0x7f090151;

        public static int label=0x7f090152;

        public static int lang_button=0x7f090154;

        public static int large_popup=0x7f090155;

        public static int large_popup_back=0x7f090156;

        public static int large_popup_caption=0x7f090157;

        public static int large_popup_content_bg=0x7f090158;

        public static int large_popup_find_path_btn=0x7f090159;

        public static int large_popup_icon=0x7f09015a;

        public static int large_popup_icon_02=0x7f09015b;

        public static int large_popup_ok_btn=0x7f09015c;

        public static int large_popup_pic=0x7f09015d;

        public static int large_popup_pic_image=0x7f09015e;

        public static int large_popup_tel_btn=0x7f09015f;

        public static int large_popup_text=0x7f090160;

        public static int large_popup_title=0x7f090161;

        public static int large_popup_view_btn=0x7f090162;

        public static int launch_product_query=0x7f090163;

        public static int layout=0x7f090164;

        public static int left_button=0x7f090167;

        public static int line=0x7f09016a;

        public static int list=0x7f09016e;

        public static int list_box=0x7f090170;

        public static int list_box_list=0x7f090171;

        public static int list_box_title=0x7f090172;

        public static int list_image=0x7f090173;

        public static int list_on_button=0x7f090175;

        public static int list_txt_address=0x7f090176;

        public static int list_txt_comment=0x7f090177;

        public static int list_txt_content=0x7f090178;

        public static int list_txt_date=0x7f090179;

        public static int list_txt_id=0x7f09017a;

        public static int list_txt_link=0x7f09017b;

        public static int list_txt_name=0x7f09017c;

        public static int list_txt_point_item=0x7f09017d;

        public static int location=0x7f09017e;

        public static int main=0x7f090180;

        public static int mainmenu=0x7f090181;

        public static int map=0x7f090182;

        public static int map_type1=0x7f090183;

        public static int map_type2=0x7f090184;

        public static int map_type3=0x7f090185;

        public static int map_view=0x7f090186;

        public static int mapview=0x7f090187;

        public static int menu_encode=0x7f0901a1;

        public static int menu_help=0x7f0901a2;

        public static int menu_history=0x7f0901a3;

        public static int menu_history_clear_text=0x7f0901a4;

        public static int menu_history_send=0x7f0901a5;

        public static int menu_settings=0x7f0901a6;

        public static int menu_share=0x7f0901a7;

        public static int meta_text_view=0x7f0901a9;

        public static int meta_text_view_label=0x7f0901aa;

        public static int mp3_button=0x7f0901b4;

        public static int name=0x7f0901cd;

        public static int navi1=0x7f0901ce;

        public static int navi10=0x7f0901cf;

        public static int navi2=0x7f0901d0;

        public static int navi3=0x7f0901d1;

        public static int navi4=0x7f0901d2;

        public static int navi7=0x7f0901d3;

        public static int navi_button=0x7f0901d4;

        public static int normal=0x7f0901e2;

        public static int open=0x7f0901ea;

        public static int page_number_view=0x7f0901fd;

        public static int password=0x7f090203;

        public static int phone=0x7f090209;

        public static int phone_button=0x7f09020a;

        public static int photo=0x7f09020b;

        public static int picture1=0x7f09020c;

        public static int picture1_button=0x7f09020d;

        public static int picture2=0x7f09020e;

        public static int picture2_button=0x7f09020f;

        public static int picture3=0x7f090210;

        public static int picture3_button=0x7f090211;

        public static int picture_image=0x7f090212;

        public static int popup=0x7f090214;

        public static int preview_view=0x7f090218;

        public static int qrcode_album=0x7f09021b;

        public static int qrcode_album_item=0x7f09021c;

        public static int qrcode_create=0x7f09021d;

        public static int qrcode_image=0x7f09021e;

        public static int qrcode_link=0x7f09021f;

        public static int qrcode_link_item=0x7f090220;

        public static int qrcode_main=0x7f090221;

        public static int qrcode_map=0x7f090222;

        public static int qrcode_reply_list=0x7f090223;

        public static int qrcode_reply_list_item=0x7f090224;

        public static int qrcode_text=0x7f090225;

        public static int qrcode_title=0x7f090226;

        public static int qrscan_bg=0x7f090227;

        public static int query_button=0x7f090228;

        public static int query_text_view=0x7f090229;

        public static int quit=0x7f09022a;

        public static int refresh_button=0x7f09022e;

        public static int restart_preview=0x7f090230;

        public static int result_button_view=0x7f090231;

        public static int result_list_view=0x7f090232;

        public static int result_view=0x7f090233;

        public static int return_scan_result=0x7f090234;

        public static int right_button=0x7f090238;

        public static int scroll_content=0x7f090247;

        public static int search=0x7f090249;

        public static int search_book_contents_failed=0x7f09024c;

        public static int search_book_contents_succeeded=0x7f09024d;

        public static int search_button=0x7f09024e;

        public static int search_layout=0x7f090252;

        public static int search_list=0x7f090253;

        public static int search_list_item=0x7f090254;

        public static int search_play=0x7f090257;

        public static int send=0x7f09025d;

        public static int share_app_button=0x7f09025e;

        public static int share_bookmark_button=0x7f09025f;

        public static int share_clipboard_button=0x7f090260;

        public static int share_contact_button=0x7f090261;

        public static int share_text_view=0x7f090262;

        public static int small_popup=0x7f09026d;

        public static int small_popup_back=0x7f09026e;

        public static int small_popup_caption=0x7f09026f;

        public static int small_popup_content_bg=0x7f090270;

        public static int small_popup_find_path_btn=0x7f090271;

        public static int small_popup_icon=0x7f090272;

        public static int small_popup_icon_02=0x7f090273;

        public static int small_popup_ok_btn=0x7f090274;

        public static int small_popup_tel_btn=0x7f090275;

        public static int small_popup_text=0x7f090276;

        public static int small_popup_title=0x7f090277;

        public static int snippet_view=0x7f09027c;

        public static int splash=0x7f090280;

        public static int splash_win=0x7f090281;

        public static int start=0x7f09028c;

        public static int station_name=0x7f090292;

        public static int status_view=0x7f090293;

        public static int stop_button=0x7f090295;

        public static int stop_popup=0x7f090296;

        public static int stop_popup_cancle_button=0x7f090297;

        public static int stop_popup_ok_button=0x7f090298;

        public static int text=0x7f0902ac;

        public static int theme_category=0x7f0902bc;

        public static int theme_category_item=0x7f0902bd;

        public static int time=0x7f0902be;

        public static int time_text_view=0x7f0902bf;

        public static int title=0x7f0902c0;

        public static int title_bar=0x7f0902c2;

        public static int title_bar_text=0x7f0902c3;

        public static int tmap=0x7f0902c5;

        public static int top=0x7f0902c7;

        public static int tour=0x7f0902ca;

        public static int traffic_line=0x7f0902cb;

        public static int travel_category_item=0x7f0902d3;

        public static int travel_talk_item=0x7f0902d4;

        public static int travel_talk_read=0x7f0902d5;

        public static int type=0x7f0902d7;

        public static int type_text_view=0x7f0902d8;

        public static int upload_button=0x7f0902dd;

        public static int video1=0x7f0902e0;

        public static int viewfinder_view=0x7f0902e7;

        public static int web=0x7f0902ea;

        public static int webview=0x7f0902eb;

        public static int write=0x7f0902f4;

        public static int write_button=0x7f0902f5;

        private id() {}
    }

    public static final class layout {

        public static int activity_station_member_store=0x7f0c001c;

        public static int activity_station_member_store_list_item=0x7f0c001d;

        public static int activity_station_member_store_list_item2=0x7f0c001e;

        public static int activity_station_member_store_list_item3=0x7f0c001f;

        public static int app_picker_list_item=0x7f0c0020;

        public static int bookmark_picker_list_item=0x7f0c0021;

        public static int browser=0x7f0c0022;

        public static int browser_720=0x7f0c0023;

        public static int browser_multi=0x7f0c0024;

        public static int capture=0x7f0c0025;

        public static int capture_720=0x7f0c0026;

        public static int capture_multi=0x7f0c0027;

        public static int contact_us=0x7f0c0028;

        public static int detail_view=0x7f0c0039;

        public static int detail_view2=0x7f0c003a;

        public static int detail_view_new=0x7f0c003b;

        public static int detail_view_new_720=0x7f0c003c;

        public static int detail_view_new_multi=0x7f0c003d;

        public static int encode=0x7f0c003e;

        public static int event=0x7f0c003f;

        public static int event_720=0x7f0c0040;

        public static int goods_category=0x7f0c0041;

        public static int goods_category_item=0x7f0c0042;

        public static int help=0x7f0c0043;

        public static int history_list_item=0x7f0c0044;

        public static int jecheon_map=0x7f0c0045;

        public static int main=0x7f0c004b;

        public static int main4_multi=0x7f0c004c;

        public static int main_map_item_multi=0x7f0c004d;

        public static int main_map_multi=0x7f0c004e;

        public static int map_detail=0x7f0c004f;

        public static int map_detail2=0x7f0c0050;

        public static int map_view=0x7f0c0051;

        public static int map_view2_multi=0x7f0c0052;

        public static int map_view_720=0x7f0c0053;

        public static int map_view_item_multi=0x7f0c0054;

        public static int map_view_multi=0x7f0c0055;

        public static int map_view_multi_=0x7f0c0056;

        public static int media_list=0x7f0c0065;

        public static int media_list_720=0x7f0c0066;

        public static int media_list_item=0x7f0c0067;

        public static int media_list_item_720=0x7f0c0068;

        public static int media_list_item_multi=0x7f0c0069;

        public static int media_list_multi=0x7f0c006a;

        public static int media_play=0x7f0c006b;

        public static int navigation_multi=0x7f0c008c;

        public static int picture_list=0x7f0c0093;

        public static int picture_picker=0x7f0c0094;

        public static int picture_picker_multi=0x7f0c0095;

        public static int qrcode_create=0x7f0c0096;

        public static int qrcode_create_result=0x7f0c0097;

        public static int qrcode_create_sub=0x7f0c0098;

        public static int qrcode_etc=0x7f0c0099;

        public static int qrcode_image=0x7f0c009a;

        public static int qrcode_item=0x7f0c009b;

        public static int qrcode_link=0x7f0c009c;

        public static int qrcode_link_item=0x7f0c009d;

        public static int qrcode_list=0x7f0c009e;

        public static int qrcode_list_item=0x7f0c009f;

        public static int qrcode_main=0x7f0c00a0;

        public static int qrcode_map=0x7f0c00a1;

        public static int qrcode_reply_list=0x7f0c00a2;

        public static int qrcode_reply_list_item=0x7f0c00a3;

        public static int qrcode_reply_list_item2=0x7f0c00a4;

        public static int qrcode_reply_write=0x7f0c00a5;

        public static int qrcode_text=0x7f0c00a6;

        public static int row=0x7f0c00a7;

        public static int search=0x7f0c00a8;

        public static int search_720=0x7f0c00a9;

        public static int search_book_contents=0x7f0c00aa;

        public static int search_book_contents_header=0x7f0c00ab;

        public static int search_book_contents_list_item=0x7f0c00ac;

        public static int search_list=0x7f0c00ad;

        public static int search_list_720=0x7f0c00ae;

        public static int search_list_item=0x7f0c00af;

        public static int search_list_item2=0x7f0c00b0;

        public static int search_list_item_720=0x7f0c00b1;

        public static int search_list_item_multi=0x7f0c00b2;

        public static int search_multi=0x7f0c00b3;

        public static int share=0x7f0c00b7;

        public static int splash=0x7f0c00b8;

        public static int theme_category=0x7f0c00ba;

        public static int theme_category_item=0x7f0c00bb;

        public static int tmap_view_multi=0x7f0c00bc;

        public static int traffic_line=0x7f0c00bd;

        public static int traffic_line_multi=0x7f0c00be;

        public static int travel_category=0x7f0c00bf;

        public static int travel_category3=0x7f0c00c0;

        public static int travel_category3_720=0x7f0c00c1;

        public static int travel_category_720=0x7f0c00c2;

        public static int travel_category_item=0x7f0c00c3;

        public static int travel_category_item_720=0x7f0c00c4;

        public static int travel_talk=0x7f0c00c5;

        public static int travel_talk_720=0x7f0c00c6;

        public static int travel_talk_item=0x7f0c00c7;

        public static int travel_talk_item_720=0x7f0c00c8;

        public static int travel_talk_item_multi=0x7f0c00c9;

        public static int travel_talk_multi=0x7f0c00ca;

        public static int travel_talk_read=0x7f0c00cb;

        public static int travel_talk_read_720=0x7f0c00cc;

        public static int travel_talk_read_multi=0x7f0c00cd;

        public static int travel_talk_write=0x7f0c00ce;

        public static int travel_talk_write_720=0x7f0c00cf;

        public static int travel_talk_write_multi=0x7f0c00d0;

        public static int upload_image_multi=0x7f0c00d1;

        public static int webview=0x7f0c00d2;

        private layout() {}
    }

    public static final class menu {

        public static int capture=0x7f0e0000;

        public static int encode=0x7f0e0001;

        public static int history=0x7f0e0002;

        public static int main=0x7f0e0003;

        private menu() {}
    }

    public static final class raw {

        public static int beep=0x7f100000;

        public static int click=0x7f100001;

        private raw() {}
    }

    public static final class string {

        public static int action_settings=0x7f11001b;

        public static int app_name=0x7f11001d;

        public static int app_picker_name=0x7f11001e;

        public static int bookmark_picker_name=0x7f110021;

        public static int button_add_calendar=0x7f110028;

        public static int button_add_contact=0x7f110029;

        public static int button_book_search=0x7f11002a;

        public static int button_cancel=0x7f11002b;

        public static int button_custom_product_search=0x7f11002c;

        public static int button_dial=0x7f11002d;

        public static int button_email=0x7f11002e;

        public static int button_get_directions=0x7f11002f;

        public static int button_mms=0x7f110030;

        public static int button_ok=0x7f110031;

        public static int button_open_browser=0x7f110032;

        public static int button_product_search=0x7f110033;

        public static int button_search_book_contents=0x7f110034;

        public static int button_share_app=0x7f110035;

        public static int button_share_bookmark=0x7f110036;

        public static int button_share_by_email=0x7f110037;

        public static int button_share_by_sms=0x7f110038;

        public static int button_share_clipboard=0x7f110039;

        public static int button_share_contact=0x7f11003a;

        public static int button_show_map=0x7f11003b;

        public static int button_sms=0x7f11003c;

        public static int button_web_search=0x7f11003d;

        public static int button_wifi=0x7f11003e;

        public static int contents_contact=0x7f110055;

        public static int contents_email=0x7f110056;

        public static int contents_location=0x7f110057;

        public static int contents_phone=0x7f110058;

        public static int contents_sms=0x7f110059;

        public static int contents_text=0x7f11005a;

        public static int hello=0x7f110061;

        public static int hello_world=0x7f110062;

        public static int history_clear_one_history_text=0x7f110064;

        public static int history_clear_text=0x7f110065;

        public static int history_email_title=0x7f110066;

        public static int history_empty=0x7f110067;

        public static int history_empty_detail=0x7f110068;

        public static int history_send=0x7f110069;

        public static int history_title=0x7f11006a;

        public static int menu_encode_mecard=0x7f11009c;

        public static int menu_encode_vcard=0x7f11009d;

        public static int menu_help=0x7f11009e;

        public static int menu_history=0x7f11009f;

        public static int menu_settings=0x7f1100a0;

        public static int menu_share=0x7f1100a1;

        public static int msg_bulk_mode_scanned=0x7f1100a2;

        public static int msg_camera_framework_bug=0x7f1100a3;

        public static int msg_default_format=0x7f1100a4;

        public static int msg_default_meta=0x7f1100a5;

        public static int msg_default_mms_subject=0x7f1100a6;

        public static int msg_default_status=0x7f1100a7;

        public static int msg_default_time=0x7f1100a8;

        public static int msg_default_type=0x7f1100a9;

        public static int msg_encode_contents_failed=0x7f1100aa;

        public static int msg_error=0x7f1100ab;

        public static int msg_google_books=0x7f1100ac;

        public static int msg_google_product=0x7f1100ad;

        public static int msg_intent_failed=0x7f1100ae;

        public static int msg_invalid_value=0x7f1100af;

        public static int msg_redirect=0x7f1100b0;

        public static int msg_sbc_book_not_searchable=0x7f1100b1;

        public static int msg_sbc_failed=0x7f1100b2;

        public static int msg_sbc_no_page_returned=0x7f1100b3;

        public static int msg_sbc_page=0x7f1100b4;

        public static int msg_sbc_results=0x7f1100b5;

        public static int msg_sbc_searching_book=0x7f1100b6;

        public static int msg_sbc_snippet_unavailable=0x7f1100b7;

        public static int msg_share_explanation=0x7f1100b8;

        public static int msg_share_text=0x7f1100b9;

        public static int msg_sure=0x7f1100ba;

        public static int msg_unmount_usb=0x7f1100bb;

        public static int preferences_actions_title=0x7f1100ff;

        public static int preferences_auto_focus_title=0x7f110100;

        public static int preferences_auto_open_web_title=0x7f110101;

        public static int preferences_bulk_mode_summary=0x7f110102;

        public static int preferences_bulk_mode_title=0x7f110103;

        public static int preferences_copy_to_clipboard_title=0x7f110104;

        public static int preferences_custom_product_search_summary=0x7f110105;

        public static int preferences_custom_product_search_title=0x7f110106;

        public static int preferences_decode_1D_industrial_title=0x7f110107;

        public static int preferences_decode_1D_product_title=0x7f110108;

        public static int preferences_decode_Aztec_title=0x7f110109;

        public static int preferences_decode_Data_Matrix_title=0x7f11010a;

        public static int preferences_decode_PDF417_title=0x7f11010b;

        public static int preferences_decode_QR_title=0x7f11010c;

        public static int preferences_device_bug_workarounds_title=0x7f11010d;

        public static int preferences_disable_barcode_scene_mode_title=0x7f11010e;

        public static int preferences_disable_continuous_focus_summary=0x7f11010f;

        public static int preferences_disable_continuous_focus_title=0x7f110110;

        public static int preferences_disable_exposure_title=0x7f110111;

        public static int preferences_disable_metering_title=0x7f110112;

        public static int preferences_front_light_auto=0x7f110113;

        public static int preferences_front_light_off=0x7f110114;

        public static int preferences_front_light_on=0x7f110115;

        public static int preferences_front_light_summary=0x7f110116;

        public static int preferences_front_light_title=0x7f110117;

        public static int preferences_general_title=0x7f110118;

        public static int preferences_invert_scan_summary=0x7f110119;

        public static int preferences_invert_scan_title=0x7f11011a;

        public static int preferences_name=0x7f11011b;

        public static int preferences_orientation_title=0x7f11011c;

        public static int preferences_play_beep_title=0x7f11011d;

        public static int preferences_remember_duplicates_summary=0x7f11011e;

        public static int preferences_remember_duplicates_title=0x7f11011f;

        public static int preferences_result_title=0x7f110120;

        public static int preferences_scanning_title=0x7f110121;

        public static int preferences_search_country=0x7f110122;

        public static int preferences_supplemental_summary=0x7f110123;

        public static int preferences_supplemental_title=0x7f110124;

        public static int preferences_vibrate_title=0x7f110125;

        public static int result_address_book=0x7f110126;

        public static int result_calendar=0x7f110127;

        public static int result_email_address=0x7f110128;

        public static int result_geo=0x7f110129;

        public static int result_isbn=0x7f11012a;

        public static int result_product=0x7f11012b;

        public static int result_sms=0x7f11012c;

        public static int result_tel=0x7f11012d;

        public static int result_text=0x7f11012e;

        public static int result_uri=0x7f11012f;

        public static int result_wifi=0x7f110130;

        public static int sbc_name=0x7f110131;

        public static int title_activity_main=0x7f11013c;

        public static int wifi_changing_network=0x7f11013d;

        private string() {}
    }

    public static final class style {

        public static int CaptureTheme=0x7f12011f;

        public static int ResultButton=0x7f120145;

        public static int ShareButton=0x7f120195;

        private style() {}
    }

    public static final class styleable {

        public static int[] ViewfinderView=new int[0];

        private styleable() {}
    }

    public static final class xml {

        public static int backup_rules=0x7f140000;

        public static int data_extraction_rules=0x7f140001;

        public static int file_paths=0x7f140002;

        public static int preferences=0x7f140003;

        private xml() {}
    }
}
