/*
 * Holds the fixed server addresses and display labels the app uses, as public string constants
 * with no logic. Top-level constants cover profile, match, league, media and store addresses.
 * Nested classes group the rest by area, such as registration, social login, statistics, history,
 * members and comments. Entries ending in a slash read as prefixes, since appending a segment to
 * them needs no separator. Entries ending in a format/json path already name a complete endpoint.
 */
package com.valtedor.world.util;

public class API {

    /**
     * Unlike the other endpoints, this one sits outside the versioned v3 path. It ends in a slash,
     * so any appended segment lands directly after login/.
     */
    public static final String reward           = "https://scoreapp.example/ext/user/login/";
	/**
	 * Carries its parameters in a query string plus a URL-encoded fragment, so appending text
	 * would extend the fragment rather than the path.
	 */
	public static final String livechat			= "https://secure.livechatinc.com/licence/YOUR_LICENCE_ID/open_chat.cgi?groups=0&mobile=1&session_id=YOUR_SESSION_ID#http%3A%2F%2F192.168.150.156%2Fscoreapp%2Fmatch";
	public static final String URL_PROFILE								= "https://scoreapp.example/v3/user/profile/format/json";
	public static final String URL_PROFILE_BALANCE						= "https://scoreapp.example/v3/user/balance/";
	public static final String URL_PROFILE_USING_EMAIL					= "https://scoreapp.example/v3/user/profile_using_email/format/json";
	/**
	 * Requests JSON through a format=json query parameter rather than the format/json path segment
	 * the neighbouring endpoints use, so the two styles cannot be swapped when building variants.
	 */
	public static final String URL_CHECK_VERSION						= "https://scoreapp.example/v3/environment/android?format=json";
	public static final String URL_MATCH_FIRST							= "https://scoreapp.example/v3/match/first/format/json";
	public static final String URL_MATCH_LIST							= "https://scoreapp.example/v3/match/list/format/json";
	/**
	 * Base folder for picture files: concatenating a file name gives a full image address.
	 * URL_NO_AVATAR below is this same folder joined with avatar.png.
	 */
	public static final String URL_AVATAR 								= "https://scoreapp.example/assets/picture/";
	public static final String URL_NO_AVATAR							= "https://scoreapp.example/assets/picture/avatar.png";
	public static final String URL_FOLLOWER								= "https://scoreapp.example/v3/user/follower/";
	public static final String URL_FOLLOWING							= "https://scoreapp.example/v3/user/following/";
	public static final String URL_SOURCE_LIST							= "https://scoreapp.example/v3/user/source";
	public static final String URL_PICK_OPTION							= "https://scoreapp.example/v3/match/pick_option/";
	/**
	 * URL_LEAGUE, URL_TEAM_LOGO and URL_FLAG are image folders outside the v3 tree; each ends in a
	 * slash, so a file name can be appended directly.
	 */
	public static final String URL_LEAGUE									=	"https://scoreapp.example/images/league/";
	public static final String URL_TEAM_LOGO							=	"https://scoreapp.example/images/teamlogos/large-compressed/";
	public static final String URL_LOGIN								=	"https://scoreapp.example/v3/user/login/format/json";
	public static final String URL_LEAGUE_LIST							=	"https://scoreapp.example/v3/league/list/format/json";
	public static final String URL_ADS									=	"https://scoreapp.example/v3/ads/active/format/json";
	public static final String URL_FLAG									=	"https://scoreapp.example/images/flags/";
	public static final String URL_PLAY_STORE							=	"https://play.google.com/store/apps/details?id=YOUR_APP_ID";
	public static final String URL_WALL_WIN								=	"https://scoreapp.example/images/icon-wall-win.png";
	public static final String URL_NOTIFICATION_LIST					=	"https://scoreapp.example/v3/notification/list/";
	/**
	 * Private root address, reachable from outside only through BolaWorld.BASE_URL. The literal
	 * addresses in this class repeat it rather than being built from it, so changing it alters
	 * BASE_URL alone.
	 */
	private static final String domain									=	"https://scoreapp.example/";
    private static final String version                                 =	"v3";

	/**
	 * The nested classes are inner (non-static) classes, but their fields are compile-time
	 * constants, so callers read them as API.Profile.URL_REGISTER without creating any instance.
	 */
	public class BolaWorld{
		public static final String BASE_URL = domain;
	}
	
	public class Currency{
		/**
		 * Currency holds the two unit labels as plain strings, not addresses.
		 */
		public static final String point = "RP";
		public static final String credit = "BWPoin";
	}
	
	public class Profile{
		/**
		 * Registration, profile update and last-login update are complete JSON endpoints; none of
		 * them ends in a slash.
		 */
		public static final String URL_REGISTER							= "https://scoreapp.example/v3/user/registration/format/json";
		public static final String URL_UPDATE							= "https://scoreapp.example/v3/user/update/format/json";
		public static final String URL_UPDATE_LAST_LOGIN				= "https://scoreapp.example/v3/user/update_last_login/format/json";
	}
	
	public class User{
		/**
		 * Each sign-in provider has a separate login and register endpoint, and all four are
		 * complete JSON addresses.
		 */
		public static final String URL_LOGIN_FB							= "https://scoreapp.example/v3/user/login_fb/format/json";
		public static final String URL_REGISTER_FB						= "https://scoreapp.example/v3/user/register_fb/format/json";
		public static final String URL_LOGIN_GP							= "https://scoreapp.example/v3/user/login_gp/format/json";
		public static final String URL_REGISTER_GP						= "https://scoreapp.example/v3/user/register_gp/format/json";
	}

	public class Google{
		public static final String URL_CONNECT                         = "https://scoreapp.example/v3/google/connect/format/json";
	}
	
	public class Facebook{
		public static final String URL_INSERT							= "https://scoreapp.example/v3/facebook/insert_id/format/json";
		public static final String URL_SHARE_HISTORY					= "https://scoreapp.example/v3/facebook/share_history/format/json";
	}
	
	public class Images{
		/**
		 * Static result icons: the first three are PNG icons and the last three are JPG images in
		 * a facebook subfolder, one for each of win, lose and draw.
		 */
		public static final String URL_WIN								= "https://scoreapp.example/images/icon-history-win.png";
		public static final String URL_LOSE								= "https://scoreapp.example/images/icon-history-lose.png";
		public static final String URL_DRAW								= "https://scoreapp.example/images/icon-history-draw.png";
		public static final String URL_FACEBOOK_WIN						= "https://scoreapp.example/images/facebook/history_win.jpg";
		public static final String URL_FACEBOOK_LOSE					= "https://scoreapp.example/images/facebook/history_lose.jpg";
		public static final String URL_FACEBOOK_DRAW					= "https://scoreapp.example/images/facebook/history_draw.jpg";
	}
	
	public class League{
		/**
		 * League and Statistics both declare URL_PAID with different paths, so the nested class
		 * name must be kept when referring to it.
		 */
		public static final String URL_PAID								= "https://scoreapp.example/v3/league/paid/";
		public static final String URL_PURCHASED						= "https://scoreapp.example/v3/league/purchased/";
		public static final String URL_SHOP								= "https://scoreapp.example/v3/league/shop/";
	}
	
	public class Statistics{
		public static final String URL_PAID								= "https://scoreapp.example/v3/statistics/paid/";
		public static final String URL_NEWS								= "https://scoreapp.example/v3/statistics/news/";
		public static final String URL_HISTORY							= "https://scoreapp.example/v3/statistics/history/";
		public static final String URL_PARTICIPANT_HOME					= "https://scoreapp.example/v3/statistics/participant_home/";
		public static final String URL_PARTICIPANT_AWAY					= "https://scoreapp.example/v3/statistics/participant_away/";
		public static final String URL_COMMENT_LIST						= "https://scoreapp.example/v3/statistics/comment_list/";
		/**
		 * The only Statistics entry that is a complete JSON address; the others end in a slash.
		 */
		public static final String URL_COMMENT_SAVE						= "https://scoreapp.example/v3/statistics/comment_save/format/json";
	}
	
	public class Content{
		/**
		 * Content pages end with neither a slash nor a format suffix, so they form complete
		 * addresses as written.
		 */
		public static final String URL_FAQ								= "https://scoreapp.example/v3/content/faq";
		public static final String URL_PERATURAN_PERMAINAN				= "https://scoreapp.example/v3/content/peraturan_permainan";
		public static final String URL_TENTANG_KAMI						= "https://scoreapp.example/v3/content/tentang_kami";
		public static final String URL_CARA_BERMAIN						= "https://scoreapp.example/v3/content/cara_bermainan";
	}
	
	public class Testimonial{
		public static final String URL_LIST								=	"https://scoreapp.example/v3/testimonial/list/format/json";
	}
	
	public class LeaderBoard{
		public static final String URL_GLOBAL							=	"https://scoreapp.example/v3/leaderboard/global/";
		public static final String URL_FRIENDS							=	"https://scoreapp.example/v3/leaderboard/friends/";
		public static final String URL_RANKING							=	"https://scoreapp.example/v3/leaderboard/rank/format/json";
	}
	
	public class History{
		/**
		 * History.URL_STAKE and Match.URL_STAKE share a name but differ: the history one ends in a
		 * slash, while the match one is a complete JSON endpoint.
		 */
		public static final String URL_OPEN								=	"https://scoreapp.example/v3/history/open/format/json";
		public static final String URL_PAST								=	"https://scoreapp.example/v3/history/past/format/json";
		public static final String URL_STAKE							=	"https://scoreapp.example/v3/history/stake/";

	}
	
	public class Match{
		public static final String URL_DETAILS							=	"https://scoreapp.example/v3/match/details/";
		public static final String URL_PUSH								=	"https://scoreapp.example/v3/match/push/format/json";
		public static final String URL_STAKE							=	"https://scoreapp.example/v3/match/stake/format/json";
		public static final String URL_STATISTIC						=	"https://scoreapp.example/v3/match/statistic/";
	}
	
	public class Member{
		/**
		 * Search is the only complete JSON endpoint in Member; listing, follow and unfollow all
		 * end in a slash.
		 */
		public static final String URL_ALL								=	"https://scoreapp.example/v3/member/all/";
		public static final String URL_SEARCH							=	"https://scoreapp.example/v3/member/search/format/json";
		public static final String URL_FOLLOW							=	"https://scoreapp.example/v3/member/follow/";
		public static final String URL_UNFOLLOW							=	"https://scoreapp.example/v3/member/unfollow/";
	}

    public class Comment{                                                                         
        /**
         * Insert and insert_sub have neither a trailing slash nor a format suffix, unlike the like
         * and unlike endpoints further down.
         */
        public static final String URL_INSERT                           =   "https://scoreapp.example/v3/comment/insert";
        public static final String URL_INSERT_SUB                       =   "https://scoreapp.example/v3/comment/insert_sub";
        public static final String URL_LIST                         	=   "https://scoreapp.example/v3/comment/list/";
        public static final String URL_LIST_SUB                         =   "https://scoreapp.example/v3/comment/sub/";
        public static final String URL_FIND                         	=   "https://scoreapp.example/v3/comment/find/";
        public static final String URL_COMMENT_LIKE                     =   "https://scoreapp.example/v3/comment/like/format/json";
        public static final String URL_COMMENT_UNLIKE                   =   "https://scoreapp.example/v3/comment/unlike/format/json";
    }


}
