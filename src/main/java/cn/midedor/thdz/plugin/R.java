package cn.midedor.thdz.plugin;

/**
 * 插件使用的资源 ID 常量。
 */
public final class R {

	private R() {
	}

	public static final class anim {
		public final static int dialog_enter_anim = 0x7f010000;
		public final static int dialog_exit_anim = 0x7f010001;
		public final static int widget_rotate = 0x7f010007;

		private anim() {
		}
	}

	public static final class attr {

		public final static int radius = 0x7f030033;
		public final static int strokeWidth = 0x7f03003d;
		public final static int circleColor = 0x7f030002;
		public final static int ringColor = 0x7f030034;

		private attr() {
		}
	}

	public static final class color {

		public final static int circle_color = 0x7f050035;
		public final static int ring_color = 0x7f05009b;

		private color() {
		}
	}

	public static final class dimen {
		public final static int activity_horizontal_margin = 0x7f060000;
		public final static int activity_vertical_margin = 0x7f060001;

		private dimen() {
		}
	}

	public static final class id {
		public final static int avatar_iv = 0x7f080011;
		public final static int midedor_msg = 0x7f0802ff;
		public final static int information_tv = 0x7f0801fc;
		public final static int tasks_view = 0x7f0802a4;
		public final static int gamesutil_update_dialog_title_tv = 0x7f0801c4;
		public final static int gamesutil_update_dialog_msg_tv = 0x7f0801c3;
		public final static int select_photo = 0x7f080295;
		public final static int take_pictures = 0x7f0802a3;
		public final static int select_cancel = 0x7f080294;
		public final static int bt_lay = 0x7f080036;
		public final static int btn_sure = 0x7f08006c;
		public final static int btn_cancel = 0x7f08005d;
		public final static int dialog_setting_head_title = 0x7f08009e;
		public final static int pop_bg = 0x7f080277;
		public final static int progress_iv = 0x7f08027a;
		public final static int button1 = 0x7f08006e;
		public final static int button2 = 0x7f080077;
		public final static int button3 = 0x7f080078;
		public final static int button4 = 0x7f080079;
		public final static int button5 = 0x7f08007a;
		public final static int button6 = 0x7f08007b;
		public final static int button7 = 0x7f08007c;
		public final static int button8 = 0x7f08007d;
		public final static int button9 = 0x7f08007e;
		public final static int button10 = 0x7f08006f;
		public final static int button11 = 0x7f080070;
		public final static int button12 = 0x7f080071;
		public final static int button13 = 0x7f080072;
		public final static int button14 = 0x7f080073;
		public final static int button15 = 0x7f080074;
		public final static int button16 = 0x7f080075;
		public final static int button17 = 0x7f080076;

		private id() {
		}
	}

	public static final class layout {
		public final static int activity_main = 0x7f0a0001;
		public final static int avatar_choice_dialog = 0x7f0a0003;
		public final static int exit_dialog = 0x7f0a00ae;
		public final static int loading_dialog = 0x7f0a00b1;
		public final static int progress_dialog = 0x7f0a00c1;

		private layout() {
		}
	}

	public static final class string {
		public final static int add_avatar = 0x7f0c0003;
		public final static int from_album = 0x7f0c02d1;
		public final static int from_camera = 0x7f0c02d2;
		public final static int action_settings = 0x7f0c0002;
		public final static int hello_world = 0x7f0c02d3;
		public final static int set_head = 0x7f0c042f;

		private string() {
		}
	}

	public static final class style {

		public final static int AppBaseTheme = 0x7f0d0001;
		public final static int AppTheme = 0x7f0d0002;
		public final static int ChoiceDialog = 0x7f0d0005;
		public final static int DialogAnimStyle = 0x7f0d0009;
		public final static int button_style = 0x7f0d0031;
		public final static int loadingDialogStyle = 0x7f0d0058;

		private style() {
		}
	}

	public static final class styleable {

		public static final int[] TasksCompletedView = { 0x7f030002,
				0x7f030033, 0x7f030034, 0x7f03003d };
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#circleColor}
		 * attribute's value can be found in the {@link #TasksCompletedView}
		 * array.
		 * </p>
		 */
		public static final int TasksCompletedView_circleColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#radius}
		 * attribute's value can be found in the {@link #TasksCompletedView}
		 * array.
		 * </p>
		 */
		public static final int TasksCompletedView_radius = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#ringColor}
		 * attribute's value can be found in the {@link #TasksCompletedView}
		 * array.
		 * </p>
		 */
		public static final int TasksCompletedView_ringColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#strokeWidth} attribute's value can be found in
		 * the {@link #TasksCompletedView} array.
		 * </p>
		 */
		public static final int TasksCompletedView_strokeWidth = 3;

		private styleable() {
		}
	}

	public static final class drawable {
		public final static int peach_icon = 0x7f07024a;
		public final static int midedor_toast_bg_black = 0x7f07026a;
		public final static int msgpop_bg2 = 0x7f07021b;
		public final static int msgpop_btn_ok = 0x7f07021e;
		public final static int msgpop_bg_t = 0x7f07021c;
		public final static int msgpop_btn_cancle = 0x7f07021d;
		public final static int ic_picture = 0x7f070212;
		public final static int bj = 0x7f0700cb;
		public final static int status1 = 0x7f07024d;
		public final static int pay_select_bg = 0x7f070245;
		public final static int ic_camera1 = 0x7f07020d;
		public final static int pay_top_tip = 0x7f070249;
		public final static int ic_launcher = 0x7f07020e;

		private drawable() {
		}
	}

}
