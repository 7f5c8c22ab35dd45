/*
 * Holds shared game tables as public statics: coin amounts, thresholds, weights, Chinese story,
 * profile, rule and prompt texts, character keys and two seat character indices. Other classes
 * read these fields directly, and resetDefaults restores the two seat indices and clears a flag on
 * DouDizhuScene.
 */
package unnamed;

public final class GameData {
    /**
     * Marking an array final only fixes the reference, so any class can still overwrite elements
     * here; the ten story amounts rise from 40 to 550, while the ten casual amounts are all 25.
     */
    public static final int[] storyCoins = {40, 45, 75, 90, 100, 150, 200, 300, 450, 550};
    public static final int[] casualCoins = {25, 25, 25, 25, 25, 25, 25, 25, 25, 25};
    public static final int[] levelMultipliers = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Nine values in ascending order, from 16 up to 99.
     */
    public static final int[] thresholds = {16, 18, 19, 20, 22, 24, 36, 56, 99};
    public static final int[] typeWeights = {1, 2, 3, 4, 5};

    /**
     * Unlike the int tables, the text arrays below are not final, so the whole array can be
     * replaced at runtime as well as its elements.
     */
    public static String[] storyChapters = {
        "早年靠收破烂为生,期间收到古董一件,一夜暴富,之后把所有积蓄投到收破烂行业当中,结果人品爆发,又收到古董若干,身价倍增,暴利驱使之下,终于走上了走私贩卖古董的行当,几经周折,跻身于上流社会,不过骨子里那股乡里气息终难改变,上流社会中人送绰号鲍发户.",
        "商业巨擎付宇之子,无所事事,游手好闲,花钱如流水,以有个有钱的老爸为荣,游荡于上流社会之中,酷爱美色,赌博,初见钱晓三便被其迷得神魂颠倒,是钱晓三的忠实粉丝.牌技很烂,一直输多胜少,据其本性以及其在家中排行老二,上流社会中人送绰号付二代.",
        "上市公司总裁的地下情人,人长的极美,一双美目更是让n多人拜倒在其石榴裙下,世上没有任何东西能入她的眼、、、除了钱,据说看到的钱越多,她那双眼睛就会越美,所以上流社会中好多人为博美人一笑而挥金如土,即使知道她和很多人有染也在所不惜,由于其爱钱爱到骨子里,又有很多流言,上流社会的一些贵妇人称其为钱晓三.",
        "暴发户中的暴发户,运气好到极点,靠买彩票起家,买什么中什么,最后彩票届无奈与其达成协议,苟使运不再买彩票,各彩票公司各转让30%的股份给他.就这样他轻轻松松的混到了上层社会.在各种羡慕嫉妒恨的目光下,苟使运这个耀眼的称号诞生了.",
        "真真正正的贵族,生在贵族世家,长相俊美,才华横溢,天纵之才,弱冠之年就把家族的各种事宜生意打理的井井有条,如今以贵为一族之长,上流社会的顶尖人物,钱晓三的终极目标.在家中排行老五,所以上流社会中称之为钻石王老五.",
        "真真正正的贵族,生在贵族世家,长相俊美,才华横溢,天纵之才,弱冠之年就把家族的各种事宜生意打理的井井有条,如今以贵为一族之长,上流社会的顶尖人物,钱晓三的终极目标.在家中排行老五,所以上流社会中称之为钻石王老五.",
        "真真正正的贵族,生在贵族世家,长相俊美,才华横溢,天纵之才,弱冠之年就把家族的各种事宜生意打理的井井有条,如今以贵为一族之长,上流社会的顶尖人物,钱晓三的终极目标.在家中排行老五,所以上流社会中称之为钻石王老五.",
        "真真正正的贵族,生在贵族世家,长相俊美,才华横溢,天纵之才,弱冠之年就把家族的各种事宜生意打理的井井有条,如今以贵为一族之长,上流社会的顶尖人物,钱晓三的终极目标.在家中排行老五,所以上流社会中称之为钻石王老五.",
        "真真正正的贵族,生在贵族世家,长相俊美,才华横溢,天纵之才,弱冠之年就把家族的各种事宜生意打理的井井有条,如今以贵为一族之长,上流社会的顶尖人物,钱晓三的终极目标.在家中排行老五,所以上流社会中称之为钻石王老五."
    };

    public static String[] characterProfiles = {
        "神秘的青年,没有人知道他的来历,但想要对他不利的人都会死的很惨,实际上为隐士家族继承人,隐士家族,一群低调但实力底蕴恐怖的势力,真正的掌控者.小时曾和王云是玩伴,后因回家族内而分开,但小时候那种纯真的感情一直不能忘怀,完成家族的考核之后重新走出家族,正好碰到王云举办的斗地主大赛,为了给她一个惊喜,所以隐藏身份来参加比赛.",
        "出自名门望族王家大小姐,美艳无双,气质稍冷,每个见过的她的人都会被她女神般的气质所折服,让人不忍亵渎.B市所有男人的梦中女神,所有女人嫉妒的目标.其本人对上层社会的虚伪讨厌至极,但身处家族之中又不得不去应付这种场面,对儿时的隐少有着莫名的情愫,那段记忆是她心中最柔软的地方."
    };
    /**
     * Describes the bidding rules: bids of 1, 2 or 3, each higher than the last; a bid of 3 makes
     * that player landlord, and if nobody bids the cards are dealt again.
     */
    public static String rulesIntroText = "每局系统会随机选定一个人先叫地主。在翻底牌之前，从第一个人开始逆时针轮流叫分，分别可以叫1分、2分、3分，下家下注一定要大于上家。当然，也可以不下注，直接跳过。当有人叫到3分时，那么这个人就直接成为本局地主，其余两家为农民。如果没有人叫地主，那么将会重新洗牌，发牌，叫地主。只有谁的钱输光了，才能退场，由下一位补上，直到最后谁的手里把所有人的钱赢光，就算胜利，";
    /**
     * Purchase and coin prompts shown to the player; several tell them to press confirm to go to
     * the purchase screen or back to return to the game.
     */
    public static String purchaseHintText = "数量为零,点击”确定“进入购买界面，点击”返回“返回游戏。";
    public static String purchaseSuccessText = "成功,按下”确定“返回游戏";
    public static String verificationRequiredText = "没有开启正版验证，无法购买道具";
    public static String insufficientCoinsText = "金币数量不足，点击”确定“进入购买界面，点击”返回“返回游戏。";
    public static String purchaseCompleteText = "购买金币成功，点击”确定“返回游戏。";

    public static String[] tournamentStoryText = {
        "一年一度的“网络红人斗地主大赛”在帝都如期举行，本次大赛邀请了包括“最帅乞丐”吸力哥，“最牛解说”叫兽，“自信非凡”的风姐还有“性感迷人”的猴爪妹等，帅哥美女齐聚一堂不仅为了争夺本年度“第一网络红人”的称号同时还为了一件神秘大礼。。。。"
    };

    /**
     * Static initializers run in textual order, so these two fields must stay above defaultPairs;
     * if they were moved below it, every row would copy the int default and read {0, 0} instead of
     * {1, 0}.
     */
    public static int seat1Character = 1;
    public static int seat2Character = 0;
    /**
     * Each row copies the current values of seat1Character and seat2Character when the class
     * loads, so every row starts as {1, 0}. Later changes to either field, including those made by
     * resetDefaults, do not reach these rows.
     */
    public static final int[][] defaultPairs = {
        {seat1Character, seat2Character},
        {seat1Character, seat2Character},
        {seat1Character, seat2Character},
        {seat1Character, seat2Character},
        {seat1Character, seat2Character},
        {seat1Character, seat2Character},
        {seat1Character, seat2Character},
        {seat1Character, seat2Character},
        {seat1Character, seat2Character}
    };

    /**
     * Nine keys, the same count as the rows of defaultPairs and the entries of storyChapters and
     * thresholds.
     */
    public static String[] characterKeys = {
        "N_yanhuameimei",
        "N_xilige",
        "N_fengjie",
        "N_jiaoshou",
        "N_guomeimei",
        "N_lianhuawangzi",
        "N_houzhuamei",
        "N_dushen",
        "N_dusheng"
    };
    /**
     * Help prompts for keypad play: moving with the 4 and 6 keys, selecting cards, hint and pass
     * soft keys, and the money caps in endless mode.
     */
    public static String[] tipTexts = {
        "这里是选择叫分区域，4键、6键或左右键移动，5键或导航中键确定键确认.",
        "这里是选牌区，4键、6键或左右键移动，2键或上键选择要出的牌，5键或导航中键确定键确认。",
        "左软键为提示键，提示键可以更快速的找出您能出的牌。",
        "在没有选中出牌的情况下，按5键或导航中键确定键可以调出菜单。",
        "右软键为过牌键，在您没有或是不想出牌的时候，可以按过牌键跳过。",
        "无尽模式下，玩家金钱达到上限（99999999）后，金钱将不再增加；对手金钱达到下限（300000）后，其金钱将不再减少，仍可继续游戏。"
    };
    static {
        String[] characterNames = {"烟花", "犀利", "钱晓三", "苟使运", "王云"};
        String[] touchTipTexts = {
            "这里是选择叫分区域，导航左键、导航右键移动选框，导航中键确定键确认.",
            "这里是选牌区，导航左键、导航右键移动，导航上键选择要出的牌，导航中键确定键确认。",
            "触摸屏幕左下角为提示键，提示键可以更快速的找出您能出的牌。",
            "在没有选中出牌的情况下，按5键可以调出菜单。",
            "触摸屏幕右下角为过牌键，在您没有或是不想出牌的时候，可以触摸屏幕右下角跳过。",
            "无尽模式下，玩家金钱达到上限（99999999）后，金钱将不再增加；对手金钱达到下限（300000）后，其金钱将不再减少，仍可继续游戏。"
        };
    }

    /**
     * Puts the seat indices back to their load-time values, 1 and 0; defaultPairs already holds
     * {1, 0} and is not changed by this method.
     */
    public static void resetDefaults() {
        seat1Character = 1;
        seat2Character = 0;
        // This step reaches outside this class, so calling resetDefaults also changes
        // DouDizhuScene state.
        unnamed.DouDizhuScene.hasSaved = false;
    }
}
