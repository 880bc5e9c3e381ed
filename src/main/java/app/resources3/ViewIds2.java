/*
 * Holds more than a thousand named int values as public static fields and nothing else; callers
 * read a field such as ViewIds2.viewIdLa0 or ViewIds2.progressBar to get its number, and no method
 * here computes or checks anything. The fields are set in declaration order when the class is
 * first initialized and, being non-final, remain shared mutable state for the whole program. The
 * upper part forms one ascending chain: viewIdLa_ to viewIdLz_, then viewIdA to viewIdZ, then a
 * grid named viewIdLa0 to viewIdZh read column by column, ending at progressBar. The named fields
 * after that come in ascending runs that interleave, and a few values are held by two or three
 * fields.
 */
package app.resources3;

/**
 * Declared abstract with no constructor written, so it cannot be created with new, though a
 * subclass could still extend it; every member is static, so access goes through the class name.
 * No field is final, so none is a constant variable: the compiler does not inline the values into
 * callers, each use reads the field at run time, and none can serve as a switch case label. The
 * fields are not volatile, so a write from one thread is only reliably seen by another after some
 * synchronization.
 */
abstract public class ViewIds2 {

	
	
	/**
	 * viewIdA to viewIdZ hold ascending values from 2131361898 to 2131361934; viewIdA is exactly
	 * one above viewIdLz_ (2131361897), declared further down, and viewIdZ is one below viewIdLa0.
	 * Within the group the step is one, except between viewIdD and viewIdE, viewIdT and viewIdU,
	 * and viewIdX and viewIdY.
	 */
	public static int viewIdA = 2131361898;
	public static int viewIdB = 2131361899;
	public static int viewIdC = 2131361900;
	public static int viewIdD = 2131361901;
	
	/**
	 * viewIdE takes 2131361903, two above viewIdD's 2131361901, so 2131361902 lies between them
	 * outside this letter sequence; from viewIdE to viewIdT the values then climb by exactly one
	 * per letter, ending at 2131361918.
	 */
	public static int viewIdE = 2131361903;
	public static int viewIdF = 2131361904;
	public static int viewIdG = 2131361905;
	public static int viewIdH = 2131361906;
	
	public static int viewIdI = 2131361907;
	public static int viewIdJ = 2131361908;
	public static int viewIdK = 2131361909;
	public static int viewIdL = 2131361910;
	
	public static int viewIdM = 2131361911;
	public static int viewIdN = 2131361912;
	public static int viewIdO = 2131361913;
	public static int viewIdP = 2131361914;
	
	public static int viewIdQ = 2131361915;
	public static int viewIdR = 2131361916;
	public static int viewIdS = 2131361917;
	public static int viewIdT = 2131361918;
	
	/**
	 * viewIdU jumps nine, from viewIdT's 2131361918 to 2131361927, and viewIdU to viewIdX then run
	 * 2131361927 to 2131361930 one apart. No field in the class holds any of 2131361919 to
	 * 2131361926.
	 */
	public static int viewIdU = 2131361927;
	public static int viewIdV = 2131361928;
	public static int viewIdW = 2131361929;
	public static int viewIdX = 2131361930;
	
	/**
	 * viewIdY sits three above viewIdX (2131361933 against 2131361930), and viewIdZ at 2131361934
	 * tops the letter group; viewIdLa0 at 2131361935 follows directly as the first value of the
	 * grid's column 0.
	 */
	public static int viewIdY = 2131361933;
	public static int viewIdZ = 2131361934;
	
	
	/**
	 * The underscore fields viewIdLa_ to viewIdLz_ hold the lowest values in the class, starting
	 * at 2131361818, and ascend with the letter after L up to viewIdLz_ = 2131361897, one below
	 * viewIdA. Dropping the underscore from viewIdLa_ through viewIdLh_ still compiles, because
	 * viewIdLa to viewIdLh exist as row L of the grid, but it yields a quite different number.
	 */
	public static int viewIdLa_ = 2131361818;
	public static int viewIdLb_ = 2131361819;
	public static int viewIdLc_ = 2131361820;
	/**
	 * viewIdLd_ leaps from 2131361820 to 2131361855, a gap of 35 after the three consecutive
	 * values of viewIdLa_ to viewIdLc_; the remaining steps in this group range from one to
	 * twelve.
	 */
	public static int viewIdLd_ = 2131361855;
	
	public static int viewIdLe_ = 2131361858;
	public static int viewIdLf_ = 2131361859;
	public static int viewIdLg_ = 2131361860;
	public static int viewIdLh_ = 2131361862;
	
	public static int viewIdLi_ = 2131361863;
	public static int viewIdLj_ = 2131361865;
	public static int viewIdLk_ = 2131361869;
	public static int viewIdLl_ = 2131361870;

	public static int viewIdLm_ = 2131361871;
	/**
	 * viewIdLn_ at 2131361883 is twelve above viewIdLm_ (2131361871), the largest step in the
	 * underscore group after the one before viewIdLd_.
	 */
	public static int viewIdLn_ = 2131361883;
	public static int viewIdLo_ = 2131361884;
	public static int viewIdLp_ = 2131361886;
	
	/**
	 * From viewIdLq_ (2131361888) through viewIdLz_ (2131361897) the ten fields take ten
	 * consecutive values, so each letter from q to z maps to 2131361888 plus its distance from q;
	 * viewIdLu_, for example, is 2131361888 + 4 = 2131361892.
	 */
	public static int viewIdLq_ = 2131361888;
	public static int viewIdLr_ = 2131361889;
	public static int viewIdLs_ = 2131361890;
	public static int viewIdLt_ = 2131361891;
	
	public static int viewIdLu_ = 2131361892;
	public static int viewIdLv_ = 2131361893;
	public static int viewIdLw_ = 2131361894;
	public static int viewIdLx_ = 2131361895;

	public static int viewIdLy_ = 2131361896;
	public static int viewIdLz_ = 2131361897;
	
	
	/**
	 * Row La opens each column of the grid. The grid is ordered column by column: within a column
	 * the values rise from row La through Lz and then A through Z, and the next column begins
	 * above the last Z value, so listing viewIdLa0, viewIdLb0 … viewIdZ0, viewIdLa1 … gives one
	 * strictly increasing sequence from 2131361935 to 2131363587. Reading a row left to right
	 * therefore jumps by whole columns: viewIdLa0, viewIdLa1 and viewIdLa2 are 2131361935,
	 * 2131362023 and 2131362094.
	 */
	public static int viewIdLa0 = 2131361935;
	/**
	 * viewIdLa1 = 2131362023 is viewIdZ0 (2131362022) plus one. The same start, previous column's
	 * Z value plus one, holds for columns 2 to 8 and for a, c, d, e, g, h and i; only columns 9, b
	 * and f start two or three higher.
	 */
	public static int viewIdLa1 = 2131362023;
	public static int viewIdLa2 = 2131362094;
	public static int viewIdLa3 = 2131362227;
	public static int viewIdLa4 = 2131362301;
	
	public static int viewIdLa5 = 2131362395;
	public static int viewIdLa6 = 2131362480;
	public static int viewIdLa7 = 2131362570;
	public static int viewIdLa8 = 2131362655;
	/**
	 * Column 9 starts at 2131362743, two above viewIdZ8 at 2131362741, so 2131362742 belongs to no
	 * grid field; its second entry, viewIdLb9, lies 33 higher again at 2131362776.
	 */
	public static int viewIdLa9 = 2131362743;
	
	public static int viewIdLaa = 2131362876;
	/**
	 * viewIdLab at 2131362959 is three above viewIdZa (2131362956), so column b spans 2131362959
	 * to 2131363017 and leaves 2131362957 and 2131362958 outside the grid.
	 */
	public static int viewIdLab = 2131362959;
	public static int viewIdLac = 2131363018;
	public static int viewIdLad = 2131363143;
	
	public static int viewIdLae = 2131363221;
	/**
	 * viewIdLaf starts column f at 2131363311, three above viewIdZe (2131363308); column f then
	 * runs to viewIdZf at 2131363407, with viewIdLag one above it.
	 */
	public static int viewIdLaf = 2131363311;
	public static int viewIdLag = 2131363408;
	public static int viewIdLah = 2131363487;
	
	/**
	 * viewIdLai begins column i at 2131363553, one above viewIdZh. Only rows La through Lo declare
	 * a column-i field; from row Lp on every row stops at h, so column i has fifteen entries and
	 * ends at viewIdLoi.
	 */
	public static int viewIdLai = 2131363553;
	
	
	/**
	 * Row Lb lies one above row La in most columns, e.g. viewIdLb0 2131361936 against 2131361935
	 * and viewIdLbi 2131363554 against 2131363553. Columns 3, 7 and h step by two instead, and
	 * column 9 by 33, from 2131362743 to 2131362776. A value placed in any grid row stays in
	 * column order only if it lies strictly between the entries of the rows above and below it in
	 * the same column.
	 */
	public static int viewIdLb0 = 2131361936;
	public static int viewIdLb1 = 2131362024;
	public static int viewIdLb2 = 2131362095;
	public static int viewIdLb3 = 2131362229;
	public static int viewIdLb4 = 2131362302;
	
	public static int viewIdLb5 = 2131362396;
	public static int viewIdLb6 = 2131362481;
	public static int viewIdLb7 = 2131362572;
	public static int viewIdLb8 = 2131362656;
	public static int viewIdLb9 = 2131362776;
	
	public static int viewIdLba = 2131362877;
	public static int viewIdLbb = 2131362960;
	public static int viewIdLbc = 2131363019;
	public static int viewIdLbd = 2131363144;
	
	public static int viewIdLbe = 2131363222;
	public static int viewIdLbf = 2131363312;
	public static int viewIdLbg = 2131363409;
	public static int viewIdLbh = 2131363489;
	
	public static int viewIdLbi = 2131363554;
	
	
	
	/**
	 * Row Lc completes three consecutive starts in column 0: viewIdLa0, viewIdLb0 and viewIdLc0
	 * are 2131361935, 2131361936 and 2131361937. Against row Lb the larger steps are column 5 (+7,
	 * to 2131362403), column 6 (+3, to 2131362484) and columns d and e (+5 each, to 2131363149 and
	 * 2131363227), while columns h and i move by two, to 2131363491 and 2131363556.
	 */
	public static int viewIdLc0 = 2131361937;
	public static int viewIdLc1 = 2131362025;
	public static int viewIdLc2 = 2131362096;
	public static int viewIdLc3 = 2131362230;
	public static int viewIdLc4 = 2131362303;
	
	public static int viewIdLc5 = 2131362403;
	public static int viewIdLc6 = 2131362484;
	public static int viewIdLc7 = 2131362573;
	public static int viewIdLc8 = 2131362657;
	public static int viewIdLc9 = 2131362777;
	
	public static int viewIdLca = 2131362878;
	public static int viewIdLcb = 2131362961;
	public static int viewIdLcc = 2131363020;
	public static int viewIdLcd = 2131363149;
	
	public static int viewIdLce = 2131363227;
	public static int viewIdLcf = 2131363313;
	public static int viewIdLcg = 2131363410;
	public static int viewIdLch = 2131363491;
	
	public static int viewIdLci = 2131363556;
	
	
	
	
	/**
	 * Row Ld: column 0 jumps nine from viewIdLc0 to 2131361946, the widest step in column 0 until
	 * row Lr. Column 3 rises by four to 2131362234, column 5 by six to 2131362409, column d by
	 * five to 2131363154 and column f by four to 2131363317; column i goes from 2131363556 to
	 * 2131363561.
	 */
	public static int viewIdLd0 = 2131361946;
	public static int viewIdLd1 = 2131362026;
	public static int viewIdLd2 = 2131362097;
	public static int viewIdLd3 = 2131362234;
	public static int viewIdLd4 = 2131362304;
	
	public static int viewIdLd5 = 2131362409;
	public static int viewIdLd6 = 2131362485;
	public static int viewIdLd7 = 2131362575;
	public static int viewIdLd8 = 2131362658;
	public static int viewIdLd9 = 2131362778;
	
	public static int viewIdLda = 2131362879;
	public static int viewIdLdb = 2131362962;
	public static int viewIdLdc = 2131363021;
	public static int viewIdLdd = 2131363154;
	
	public static int viewIdLde = 2131363228;
	public static int viewIdLdf = 2131363317;
	public static int viewIdLdg = 2131363411;
	public static int viewIdLdh = 2131363492;
	
	public static int viewIdLdi = 2131363561;
	
	
	
	/**
	 * Row Le: column 9 climbs nine, from 2131362778 to 2131362787, column d eight, from 2131363154
	 * to 2131363162, and column a five, from 2131362879 to 2131362884, while column 0 moves two,
	 * to 2131361948.
	 */
	public static int viewIdLe0 = 2131361948;
	public static int viewIdLe1 = 2131362027;
	public static int viewIdLe2 = 2131362098;
	public static int viewIdLe3 = 2131362235;
	public static int viewIdLe4 = 2131362305;
	
	public static int viewIdLe5 = 2131362410;
	public static int viewIdLe6 = 2131362486;
	public static int viewIdLe7 = 2131362577;
	public static int viewIdLe8 = 2131362659;
	public static int viewIdLe9 = 2131362787;
	
	public static int viewIdLea = 2131362884;
	public static int viewIdLeb = 2131362963;
	public static int viewIdLec = 2131363022;
	public static int viewIdLed = 2131363162;
	
	public static int viewIdLee = 2131363229;
	public static int viewIdLef = 2131363318;
	public static int viewIdLeg = 2131363412;
	public static int viewIdLeh = 2131363493;
	
	public static int viewIdLei = 2131363564;
	
	
	
	/**
	 * Row Lf differs from row Le by exactly one in every column except three: column 6 (2131362486
	 * to 2131362489), column 7 (2131362577 to 2131362580) and column a (2131362884 to 2131362887),
	 * each three higher.
	 */
	public static int viewIdLf0 = 2131361949;
	public static int viewIdLf1 = 2131362028;
	public static int viewIdLf2 = 2131362099;
	public static int viewIdLf3 = 2131362236;
	public static int viewIdLf4 = 2131362306;
	
	public static int viewIdLf5 = 2131362411;
	public static int viewIdLf6 = 2131362489;
	public static int viewIdLf7 = 2131362580;
	public static int viewIdLf8 = 2131362660;
	public static int viewIdLf9 = 2131362788;
	
	public static int viewIdLfa = 2131362887;
	public static int viewIdLfb = 2131362964;
	public static int viewIdLfc = 2131363023;
	public static int viewIdLfd = 2131363163;
	
	public static int viewIdLfe = 2131363230;
	public static int viewIdLff = 2131363319;
	public static int viewIdLfg = 2131363413;
	public static int viewIdLfh = 2131363494;
	
	public static int viewIdLfi = 2131363565;
	
	
	
	/**
	 * Row Lg is one above row Lf in every column but two: column 0 steps by two to 2131361951, and
	 * column 2 by four, from 2131362099 to 2131362103.
	 */
	public static int viewIdLg0 = 2131361951;
	public static int viewIdLg1 = 2131362029;
	public static int viewIdLg2 = 2131362103;
	public static int viewIdLg3 = 2131362237;
	public static int viewIdLg4 = 2131362307;
	
	public static int viewIdLg5 = 2131362412;
	public static int viewIdLg6 = 2131362490;
	public static int viewIdLg7 = 2131362581;
	public static int viewIdLg8 = 2131362661;
	public static int viewIdLg9 = 2131362789;
	
	public static int viewIdLga = 2131362888;
	public static int viewIdLgb = 2131362965;
	public static int viewIdLgc = 2131363024;
	public static int viewIdLgd = 2131363164;
	
	public static int viewIdLge = 2131363231;
	public static int viewIdLgf = 2131363320;
	public static int viewIdLgg = 2131363414;
	public static int viewIdLgh = 2131363495;
	
	public static int viewIdLgi = 2131363566;
	
	
	
	
	/**
	 * Row Lh steps by one from row Lg except in column 2 (+3, to 2131362106) and columns 3, 6 and
	 * 7, which each move by two, to 2131362239, 2131362492 and 2131362583.
	 */
	public static int viewIdLh0 = 2131361952;
	public static int viewIdLh1 = 2131362030;
	public static int viewIdLh2 = 2131362106;
	public static int viewIdLh3 = 2131362239;
	public static int viewIdLh4 = 2131362308;
	
	public static int viewIdLh5 = 2131362413;
	public static int viewIdLh6 = 2131362492;
	public static int viewIdLh7 = 2131362583;
	public static int viewIdLh8 = 2131362662;
	public static int viewIdLh9 = 2131362790;
	
	public static int viewIdLha = 2131362889;
	public static int viewIdLhb = 2131362966;
	public static int viewIdLhc = 2131363025;
	public static int viewIdLhd = 2131363165;
	
	public static int viewIdLhe = 2131363232;
	public static int viewIdLhf = 2131363321;
	public static int viewIdLhg = 2131363415;
	public static int viewIdLhh = 2131363496;
	
	public static int viewIdLhi = 2131363567;
	
	
	
	
	/**
	 * Row Li: column 2 rises six, from 2131362106 to 2131362112, column 3 four, to 2131362243,
	 * column 4 five, to 2131362313, and column 6 two, to 2131362494; every other column is one
	 * above row Lh, including column f, whose field carries a different name.
	 */
	public static int viewIdLi0 = 2131361953;
	public static int viewIdLi1 = 2131362031;
	public static int viewIdLi2 = 2131362112;
	public static int viewIdLi3 = 2131362243;
	public static int viewIdLi4 = 2131362313;
	
	public static int viewIdLi5 = 2131362414;
	public static int viewIdLi6 = 2131362494;
	public static int viewIdLi7 = 2131362584;
	public static int viewIdLi8 = 2131362663;
	public static int viewIdLi9 = 2131362791;
	
	public static int viewIdLia = 2131362890;
	public static int viewIdLib = 2131362967;
	public static int viewIdLic = 2131363026;
	public static int viewIdLid = 2131363166;
	
	public static int viewIdLie = 2131363233;
	/**
	 * The column-f field of row Li is named viewIdIfKeyword rather than after the viewIdLi prefix,
	 * so no viewIdLif exists; its value, 2131363322, sits between viewIdLhf (2131363321) and
	 * viewIdLjf (2131363323), exactly where the row pattern places it. It is separate from
	 * viewIdIf in row I, which holds 2131363389.
	 */
	public static int viewIdIfKeyword = 2131363322;
	public static int viewIdLig = 2131363416;
	public static int viewIdLih = 2131363497;
	
	public static int viewIdLii = 2131363568;
	
	
	
	
	
	/**
	 * Row Lj is one above row Li except in columns 1, 3 and d, which step by two, to 2131362033,
	 * 2131362245 and 2131363168.
	 */
	public static int viewIdLj0 = 2131361954;
	public static int viewIdLj1 = 2131362033;
	public static int viewIdLj2 = 2131362113;
	public static int viewIdLj3 = 2131362245;
	public static int viewIdLj4 = 2131362314;
	
	public static int viewIdLj5 = 2131362415;
	public static int viewIdLj6 = 2131362495;
	public static int viewIdLj7 = 2131362585;
	public static int viewIdLj8 = 2131362664;
	public static int viewIdLj9 = 2131362792;
	
	public static int viewIdLja = 2131362891;
	public static int viewIdLjb = 2131362968;
	public static int viewIdLjc = 2131363027;
	public static int viewIdLjd = 2131363168;
	
	public static int viewIdLje = 2131363234;
	public static int viewIdLjf = 2131363323;
	public static int viewIdLjg = 2131363417;
	public static int viewIdLjh = 2131363498;
	
	public static int viewIdLji = 2131363569;
	
	
	
	/**
	 * Row Lk: column 6 rises six, from 2131362495 to 2131362501, columns 9 and e four each, to
	 * 2131362796 and 2131363238, and column b two, to 2131362970; the remaining columns each add
	 * one to row Lj.
	 */
	public static int viewIdLk0 = 2131361955;
	public static int viewIdLk1 = 2131362034;
	public static int viewIdLk2 = 2131362114;
	public static int viewIdLk3 = 2131362246;
	public static int viewIdLk4 = 2131362315;
	
	public static int viewIdLk5 = 2131362416;
	public static int viewIdLk6 = 2131362501;
	public static int viewIdLk7 = 2131362586;
	public static int viewIdLk8 = 2131362665;
	public static int viewIdLk9 = 2131362796;
	
	public static int viewIdLka = 2131362892;
	public static int viewIdLkb = 2131362970;
	public static int viewIdLkc = 2131363028;
	public static int viewIdLkd = 2131363169;
	
	public static int viewIdLke = 2131363238;
	public static int viewIdLkf = 2131363324;
	public static int viewIdLkg = 2131363418;
	public static int viewIdLkh = 2131363499;
	
	public static int viewIdLki = 2131363570;
	
	
	
	
	/**
	 * Row Ll holds the widest step of column 2: viewIdLl2 is 2131362158, 44 above viewIdLk2 at
	 * 2131362114, so the 43 numbers between them belong to no grid field. Columns 4 and e step by
	 * two, column 7 by four to 2131362590, and column i by three to 2131363573.
	 */
	public static int viewIdLl0 = 2131361956;
	public static int viewIdLl1 = 2131362035;
	public static int viewIdLl2 = 2131362158;
	public static int viewIdLl3 = 2131362247;
	public static int viewIdLl4 = 2131362317;
	
	public static int viewIdLl5 = 2131362417;
	public static int viewIdLl6 = 2131362502;
	public static int viewIdLl7 = 2131362590;
	public static int viewIdLl8 = 2131362666;
	public static int viewIdLl9 = 2131362797;
	
	public static int viewIdLla = 2131362893;
	public static int viewIdLlb = 2131362971;
	public static int viewIdLlc = 2131363029;
	public static int viewIdLld = 2131363170;
	
	public static int viewIdLle = 2131363240;
	public static int viewIdLlf = 2131363325;
	public static int viewIdLlg = 2131363419;
	public static int viewIdLlh = 2131363500;
	
	public static int viewIdLli = 2131363573;
	
	
	
	
	/**
	 * Row Lm: column 1 jumps ten, from 2131362035 to 2131362045, and column 7 seven, from
	 * 2131362590 to 2131362597; columns c, f, g and i each step by two, and the rest by one.
	 */
	public static int viewIdLm0 = 2131361957;
	public static int viewIdLm1 = 2131362045;
	public static int viewIdLm2 = 2131362159;
	public static int viewIdLm3 = 2131362248;
	public static int viewIdLm4 = 2131362318;
	
	public static int viewIdLm5 = 2131362418;
	public static int viewIdLm6 = 2131362503;
	public static int viewIdLm7 = 2131362597;
	public static int viewIdLm8 = 2131362667;
	public static int viewIdLm9 = 2131362798;
	
	public static int viewIdLma = 2131362894;
	public static int viewIdLmb = 2131362972;
	public static int viewIdLmc = 2131363031;
	public static int viewIdLmd = 2131363171;
	
	public static int viewIdLme = 2131363241;
	public static int viewIdLmf = 2131363327;
	public static int viewIdLmg = 2131363421;
	public static int viewIdLmh = 2131363501;
	
	public static int viewIdLmi = 2131363575;
	
	
	
	
	
	/**
	 * Row Ln: column 0 steps two to 2131361959, column 6 four to 2131362507, and columns 9 and h
	 * two each, to 2131362800 and 2131363503; all other columns add one to row Lm.
	 */
	public static int viewIdLn0 = 2131361959;
	public static int viewIdLn1 = 2131362046;
	public static int viewIdLn2 = 2131362160;
	public static int viewIdLn3 = 2131362249;
	public static int viewIdLn4 = 2131362319;
	
	public static int viewIdLn5 = 2131362419;
	public static int viewIdLn6 = 2131362507;
	public static int viewIdLn7 = 2131362598;
	public static int viewIdLn8 = 2131362668;
	public static int viewIdLn9 = 2131362800;
	
	public static int viewIdLna = 2131362895;
	public static int viewIdLnb = 2131362973;
	public static int viewIdLnc = 2131363032;
	public static int viewIdLnd = 2131363172;
	
	public static int viewIdLne = 2131363242;
	public static int viewIdLnf = 2131363328;
	public static int viewIdLng = 2131363422;
	public static int viewIdLnh = 2131363503;
	
	public static int viewIdLni = 2131363576;
	
	
	
	
	/**
	 * Row Lo is the last row with a column i. Its larger steps over row Ln are column f (+15,
	 * 2131363328 to 2131363343), column i (+11, to 2131363587), column 4 (+6, to 2131362325) and
	 * column 6 (+4, to 2131362511); columns 0 and 3 add two and column b three.
	 */
	public static int viewIdLo0 = 2131361961;
	public static int viewIdLo1 = 2131362047;
	public static int viewIdLo2 = 2131362161;
	public static int viewIdLo3 = 2131362251;
	public static int viewIdLo4 = 2131362325;
	
	public static int viewIdLo5 = 2131362420;
	public static int viewIdLo6 = 2131362511;
	public static int viewIdLo7 = 2131362599;
	public static int viewIdLo8 = 2131362669;
	public static int viewIdLo9 = 2131362801;
	
	public static int viewIdLoa = 2131362896;
	public static int viewIdLob = 2131362976;
	public static int viewIdLoc = 2131363033;
	public static int viewIdLod = 2131363173;
	
	public static int viewIdLoe = 2131363243;
	public static int viewIdLof = 2131363343;
	public static int viewIdLog = 2131363423;
	public static int viewIdLoh = 2131363504;
	
	/**
	 * viewIdLoi, 2131363587, is the highest value in the whole grid; progressBar, declared after
	 * viewIdZh, holds the next number, 2131363588.
	 */
	public static int viewIdLoi = 2131363587;
	
	
	
	
	/**
	 * Row Lp is the first of the eighteen-column rows, 0 to 9 and a to h, a shape that holds down
	 * to row Z. Column 4 climbs eight over row Lo, from 2131362325 to 2131362333, column 1 three,
	 * to 2131362050, and column 5 two, to 2131362422; the rest step by one.
	 */
	public static int viewIdLp0 = 2131361962;
	public static int viewIdLp1 = 2131362050;
	public static int viewIdLp2 = 2131362162;
	public static int viewIdLp3 = 2131362252;
	public static int viewIdLp4 = 2131362333;
	
	public static int viewIdLp5 = 2131362422;
	public static int viewIdLp6 = 2131362512;
	public static int viewIdLp7 = 2131362600;
	public static int viewIdLp8 = 2131362670;
	public static int viewIdLp9 = 2131362802;
	
	public static int viewIdLpa = 2131362897;
	public static int viewIdLpb = 2131362977;
	public static int viewIdLpc = 2131363034;
	public static int viewIdLpd = 2131363174;
	
	public static int viewIdLpe = 2131363244;
	public static int viewIdLpf = 2131363344;
	public static int viewIdLpg = 2131363424;
	public static int viewIdLph = 2131363505;
	
	
	
	/**
	 * Row Lq adds one to row Lp everywhere except column 2, three higher at 2131362165, and column
	 * 9, two higher at 2131362804.
	 */
	public static int viewIdLq0 = 2131361963;
	public static int viewIdLq1 = 2131362051;
	public static int viewIdLq2 = 2131362165;
	public static int viewIdLq3 = 2131362253;
	public static int viewIdLq4 = 2131362334;
	
	public static int viewIdLq5 = 2131362423;
	public static int viewIdLq6 = 2131362513;
	public static int viewIdLq7 = 2131362601;
	public static int viewIdLq8 = 2131362671;
	public static int viewIdLq9 = 2131362804;
	
	public static int viewIdLqa = 2131362898;
	public static int viewIdLqb = 2131362978;
	public static int viewIdLqc = 2131363035;
	public static int viewIdLqd = 2131363175;
	
	public static int viewIdLqe = 2131363245;
	public static int viewIdLqf = 2131363345;
	public static int viewIdLqg = 2131363425;
	public static int viewIdLqh = 2131363506;
	
	
	/**
	 * Row Lr carries column 0's widest step: viewIdLr0 is 2131361973, ten above viewIdLq0 at
	 * 2131361963. Columns 5 and f add two, to 2131362425 and 2131363347, and the rest one.
	 */
	public static int viewIdLr0 = 2131361973;
	public static int viewIdLr1 = 2131362052;
	public static int viewIdLr2 = 2131362166;
	public static int viewIdLr3 = 2131362254;
	public static int viewIdLr4 = 2131362335;
	
	public static int viewIdLr5 = 2131362425;
	public static int viewIdLr6 = 2131362514;
	public static int viewIdLr7 = 2131362602;
	public static int viewIdLr8 = 2131362672;
	public static int viewIdLr9 = 2131362805;
	
	public static int viewIdLra = 2131362899;
	public static int viewIdLrb = 2131362979;
	public static int viewIdLrc = 2131363036;
	public static int viewIdLrd = 2131363176;
	
	public static int viewIdLre = 2131363246;
	public static int viewIdLrf = 2131363347;
	public static int viewIdLrg = 2131363426;
	public static int viewIdLrh = 2131363507;
	
	
	
	
	/**
	 * Row Ls is one above row Lr except for column 1, two higher at 2131362054, and column d, two
	 * higher at 2131363178.
	 */
	public static int viewIdLs0 = 2131361974;
	public static int viewIdLs1 = 2131362054;
	public static int viewIdLs2 = 2131362167;
	public static int viewIdLs3 = 2131362255;
	public static int viewIdLs4 = 2131362336;
	
	public static int viewIdLs5 = 2131362426;
	public static int viewIdLs6 = 2131362515;
	public static int viewIdLs7 = 2131362603;
	public static int viewIdLs8 = 2131362673;
	public static int viewIdLs9 = 2131362806;
	
	public static int viewIdLsa = 2131362900;
	public static int viewIdLsb = 2131362980;
	public static int viewIdLsc = 2131363037;
	public static int viewIdLsd = 2131363178;
	
	public static int viewIdLse = 2131363247;
	public static int viewIdLsf = 2131363348;
	public static int viewIdLsg = 2131363427;
	public static int viewIdLsh = 2131363508;
	
	
	
	
	/**
	 * Row Lt: column 3 rises six, from 2131362255 to 2131362261, column h five, to 2131363513,
	 * column 1 four, to 2131362058, column e three, to 2131363250, and columns 0 and 5 two; the
	 * other columns add one.
	 */
	public static int viewIdLt0 = 2131361976;
	public static int viewIdLt1 = 2131362058;
	public static int viewIdLt2 = 2131362168;
	public static int viewIdLt3 = 2131362261;
	public static int viewIdLt4 = 2131362337;
	
	public static int viewIdLt5 = 2131362428;
	public static int viewIdLt6 = 2131362516;
	public static int viewIdLt7 = 2131362604;
	public static int viewIdLt8 = 2131362674;
	public static int viewIdLt9 = 2131362807;
	
	public static int viewIdLta = 2131362901;
	public static int viewIdLtb = 2131362981;
	public static int viewIdLtc = 2131363038;
	public static int viewIdLtd = 2131363179;
	
	public static int viewIdLte = 2131363250;
	public static int viewIdLtf = 2131363349;
	public static int viewIdLtg = 2131363428;
	public static int viewIdLth = 2131363513;
	
	
	

	
	/**
	 * Row Lu adds exactly one to row Lt in sixteen of its eighteen columns; column a rises four,
	 * to 2131362905, and column f three, to 2131363352.
	 */
	public static int viewIdLu0 = 2131361977;
	public static int viewIdLu1 = 2131362059;
	public static int viewIdLu2 = 2131362169;
	public static int viewIdLu3 = 2131362262;
	public static int viewIdLu4 = 2131362338;
	
	public static int viewIdLu5 = 2131362429;
	public static int viewIdLu6 = 2131362517;
	public static int viewIdLu7 = 2131362605;
	public static int viewIdLu8 = 2131362675;
	public static int viewIdLu9 = 2131362808;
	
	public static int viewIdLua = 2131362905;
	public static int viewIdLub = 2131362982;
	public static int viewIdLuc = 2131363039;
	public static int viewIdLud = 2131363180;
	
	public static int viewIdLue = 2131363251;
	public static int viewIdLuf = 2131363352;
	public static int viewIdLug = 2131363429;
	public static int viewIdLuh = 2131363514;
	
	
	/**
	 * Row Lv: column f climbs seven, from 2131363352 to 2131363359, column 4 five, to 2131362343,
	 * and column h two, to 2131363516; every other column adds one.
	 */
	public static int viewIdLv0 = 2131361978;
	public static int viewIdLv1 = 2131362060;
	public static int viewIdLv2 = 2131362170;
	public static int viewIdLv3 = 2131362263;
	public static int viewIdLv4 = 2131362343;
	
	public static int viewIdLv5 = 2131362430;
	public static int viewIdLv6 = 2131362518;
	public static int viewIdLv7 = 2131362606;
	public static int viewIdLv8 = 2131362676;
	public static int viewIdLv9 = 2131362809;
	
	public static int viewIdLva = 2131362906;
	public static int viewIdLvb = 2131362983;
	public static int viewIdLvc = 2131363040;
	public static int viewIdLvd = 2131363181;
	
	public static int viewIdLve = 2131363252;
	public static int viewIdLvf = 2131363359;
	public static int viewIdLvg = 2131363430;
	public static int viewIdLvh = 2131363516;
	
	/**
	 * Row Lw: column 9 adds three, to 2131362812, and columns 0, 8 and d add two each, to
	 * 2131361980, 2131362678 and 2131363183; the rest step by one.
	 */
	public static int viewIdLw0 = 2131361980;
	public static int viewIdLw1 = 2131362061;
	public static int viewIdLw2 = 2131362171;
	public static int viewIdLw3 = 2131362264;
	public static int viewIdLw4 = 2131362344;
	
	public static int viewIdLw5 = 2131362431;
	public static int viewIdLw6 = 2131362519;
	public static int viewIdLw7 = 2131362607;
	public static int viewIdLw8 = 2131362678;
	public static int viewIdLw9 = 2131362812;
	
	public static int viewIdLwa = 2131362907;
	public static int viewIdLwb = 2131362984;
	public static int viewIdLwc = 2131363041;
	public static int viewIdLwd = 2131363183;
	
	public static int viewIdLwe = 2131363253;
	public static int viewIdLwf = 2131363360;
	public static int viewIdLwg = 2131363431;
	public static int viewIdLwh = 2131363517;
	
	
	/**
	 * Row Lx adds one to row Lw except column 8, four higher at 2131362682, and column 3, two
	 * higher at 2131362266.
	 */
	public static int viewIdLx0 = 2131361981;
	public static int viewIdLx1 = 2131362062;
	public static int viewIdLx2 = 2131362172;
	public static int viewIdLx3 = 2131362266;
	public static int viewIdLx4 = 2131362345;
	
	public static int viewIdLx5 = 2131362432;
	public static int viewIdLx6 = 2131362520;
	public static int viewIdLx7 = 2131362608;
	public static int viewIdLx8 = 2131362682;
	public static int viewIdLx9 = 2131362813;
	
	public static int viewIdLxa = 2131362908;
	public static int viewIdLxb = 2131362985;
	public static int viewIdLxc = 2131363042;
	public static int viewIdLxd = 2131363184;
	
	public static int viewIdLxe = 2131363254;
	public static int viewIdLxf = 2131363361;
	public static int viewIdLxg = 2131363432;
	public static int viewIdLxh = 2131363518;
	
	
	/**
	 * Row Ly: column 5 jumps five, from 2131362432 to 2131362437, and columns 0, 4, 6 and c step
	 * by two; all other columns add one.
	 */
	public static int viewIdLy0 = 2131361983;
	public static int viewIdLy1 = 2131362063;
	public static int viewIdLy2 = 2131362173;
	public static int viewIdLy3 = 2131362267;
	public static int viewIdLy4 = 2131362347;
	
	public static int viewIdLy5 = 2131362437;
	public static int viewIdLy6 = 2131362522;
	public static int viewIdLy7 = 2131362609;
	public static int viewIdLy8 = 2131362683;
	public static int viewIdLy9 = 2131362814;
	
	public static int viewIdLya = 2131362909;
	public static int viewIdLyb = 2131362986;
	public static int viewIdLyc = 2131363044;
	public static int viewIdLyd = 2131363185;
	
	public static int viewIdLye = 2131363255;
	public static int viewIdLyf = 2131363362;
	public static int viewIdLyg = 2131363433;
	public static int viewIdLyh = 2131363519;
	
	
	/**
	 * Row Lz is the last L-prefixed row; it adds one to row Ly except in column 9 (+5, 2131362814
	 * to 2131362819) and column f (+2, to 2131363364).
	 */
	public static int viewIdLz0 = 2131361984;
	public static int viewIdLz1 = 2131362064;
	public static int viewIdLz2 = 2131362174;
	public static int viewIdLz3 = 2131362268;
	public static int viewIdLz4 = 2131362348;
	
	public static int viewIdLz5 = 2131362438;
	public static int viewIdLz6 = 2131362523;
	public static int viewIdLz7 = 2131362610;
	public static int viewIdLz8 = 2131362684;
	public static int viewIdLz9 = 2131362819;
	
	public static int viewIdLza = 2131362910;
	public static int viewIdLzb = 2131362987;
	public static int viewIdLzc = 2131363045;
	public static int viewIdLzd = 2131363186;
	
	public static int viewIdLze = 2131363256;
	public static int viewIdLzf = 2131363364;
	public static int viewIdLzg = 2131363434;
	public static int viewIdLzh = 2131363520;
	
	
	/**
	 * Row A follows row Lz in every column, so the single-letter rows continue the same columns
	 * rather than starting a new block. viewIdA0 (2131361987) differs from the group field viewIdA
	 * (2131361898) although the names differ only by the trailing digit. Column f jumps ten here,
	 * from 2131363364 to 2131363374; columns 0 and 2 add three, and columns 6, c and h add two.
	 */
	public static int viewIdA0 = 2131361987;
	public static int viewIdA1 = 2131362065;
	public static int viewIdA2 = 2131362177;
	public static int viewIdA3 = 2131362269;
	public static int viewIdA4 = 2131362349;
	public static int viewIdA5 = 2131362439;
	public static int viewIdA6 = 2131362525;
	public static int viewIdA7 = 2131362611;
	public static int viewIdA8 = 2131362685;
	public static int viewIdA9 = 2131362820;
	
	public static int viewIdAa = 2131362911;
	public static int viewIdAb = 2131362988;
	public static int viewIdAc = 2131363047;
	public static int viewIdAd = 2131363187;
	public static int viewIdAe = 2131363257;
	
	public static int viewIdAf = 2131363374;
	public static int viewIdAg = 2131363435;
	public static int viewIdAh = 2131363522;

	
	
	
		
	/**
	 * Row B adds one to row A in every column except column 7, where viewIdB7 is 2131362614, three
	 * above viewIdA7's 2131362611.
	 */
	public static int viewIdB0 = 2131361988;
	public static int viewIdB1 = 2131362066;
	public static int viewIdB2 = 2131362178;
	public static int viewIdB3 = 2131362270;
	public static int viewIdB4 = 2131362350;
	public static int viewIdB5 = 2131362440;
	public static int viewIdB6 = 2131362526;
	public static int viewIdB7 = 2131362614;
	public static int viewIdB8 = 2131362686;
	public static int viewIdB9 = 2131362821;
	
	public static int viewIdBa = 2131362912;
	public static int viewIdBb = 2131362989;
	public static int viewIdBc = 2131363048;
	public static int viewIdBd = 2131363188;
	public static int viewIdBe = 2131363258;
	
	public static int viewIdBf = 2131363375;
	public static int viewIdBg = 2131363436;
	public static int viewIdBh = 2131363523;
	

	
	/**
	 * Row C: column a jumps seven, from 2131362912 to 2131362919, column d four, to 2131363192,
	 * column 2 three, to 2131362181, and columns 0 and 1 two each; the rest add one.
	 */
	public static int viewIdC0 = 2131361990;
	public static int viewIdC1 = 2131362068;
	public static int viewIdC2 = 2131362181;
	public static int viewIdC3 = 2131362271;
	public static int viewIdC4 = 2131362351;
	public static int viewIdC5 = 2131362441;
	public static int viewIdC6 = 2131362527;
	public static int viewIdC7 = 2131362615;
	public static int viewIdC8 = 2131362687;
	public static int viewIdC9 = 2131362822;
	
	public static int viewIdCa = 2131362919;
	public static int viewIdCb = 2131362990;
	public static int viewIdCc = 2131363049;
	public static int viewIdCd = 2131363192;
	public static int viewIdCe = 2131363259;
	
	public static int viewIdCf = 2131363376;
	public static int viewIdCg = 2131363437;
	public static int viewIdCh = 2131363524;
	
	
	
	/**
	 * Row D: column 2 rises five, from 2131362181 to 2131362186, column 4 three, to 2131362354,
	 * and column 1 two, to 2131362070; every other column adds one.
	 */
	public static int viewIdD0 = 2131361991;
	public static int viewIdD1 = 2131362070;
	public static int viewIdD2 = 2131362186;
	public static int viewIdD3 = 2131362272;
	public static int viewIdD4 = 2131362354;
	public static int viewIdD5 = 2131362442;
	public static int viewIdD6 = 2131362528;
	public static int viewIdD7 = 2131362616;
	public static int viewIdD8 = 2131362688;
	public static int viewIdD9 = 2131362823;
	
	public static int viewIdDa = 2131362920;
	public static int viewIdDb = 2131362991;
	public static int viewIdDc = 2131363050;
	public static int viewIdDd = 2131363193;
	public static int viewIdDe = 2131363260;
	
	public static int viewIdDf = 2131363377;
	public static int viewIdDg = 2131363438;
	public static int viewIdDh = 2131363525;


	/**
	 * Row E: column e rises six, from 2131363260 to 2131363266, and columns 7 and c two each, to
	 * 2131362618 and 2131363052; the remaining columns add one.
	 */
	public static int viewIdE0 = 2131361992;
	public static int viewIdE1 = 2131362071;
	public static int viewIdE2 = 2131362187;
	public static int viewIdE3 = 2131362273;
	public static int viewIdE4 = 2131362355;
	public static int viewIdE5 = 2131362443;
	public static int viewIdE6 = 2131362529;
	public static int viewIdE7 = 2131362618;
	public static int viewIdE8 = 2131362689;
	public static int viewIdE9 = 2131362824;
	
	public static int viewIdEa = 2131362921;
	public static int viewIdEb = 2131362992;
	public static int viewIdEc = 2131363052;
	public static int viewIdEd = 2131363194;
	public static int viewIdEe = 2131363266;
	
	public static int viewIdEf = 2131363378;
	public static int viewIdEg = 2131363439;
	public static int viewIdEh = 2131363526;

	
	/**
	 * Row F: column f climbs eight, from 2131363378 to 2131363386, column 4 seven, to 2131362362,
	 * and columns 0 and a two each; all others add one.
	 */
	public static int viewIdF0 = 2131361994;
	public static int viewIdF1 = 2131362072;
	public static int viewIdF2 = 2131362188;
	public static int viewIdF3 = 2131362274;
	public static int viewIdF4 = 2131362362;
	public static int viewIdF5 = 2131362444;
	public static int viewIdF6 = 2131362530;
	public static int viewIdF7 = 2131362619;
	public static int viewIdF8 = 2131362690;
	public static int viewIdF9 = 2131362825;
	
	public static int viewIdFa = 2131362923;
	public static int viewIdFb = 2131362993;
	public static int viewIdFc = 2131363053;
	public static int viewIdFd = 2131363195;
	public static int viewIdFe = 2131363267;
	
	public static int viewIdFf = 2131363386;
	public static int viewIdFg = 2131363440;
	public static int viewIdFh = 2131363527;

	
	/**
	 * Row G: columns 6 and g add three, to 2131362533 and 2131363443, and columns 4, 9 and d add
	 * two, to 2131362364, 2131362827 and 2131363197; the rest step by one.
	 */
	public static int viewIdG0 = 2131361995;
	public static int viewIdG1 = 2131362073;
	public static int viewIdG2 = 2131362189;
	public static int viewIdG3 = 2131362275;
	public static int viewIdG4 = 2131362364;
	public static int viewIdG5 = 2131362445;
	public static int viewIdG6 = 2131362533;
	public static int viewIdG7 = 2131362620;
	public static int viewIdG8 = 2131362691;
	public static int viewIdG9 = 2131362827;
	
	public static int viewIdGa = 2131362924;
	public static int viewIdGb = 2131362994;
	public static int viewIdGc = 2131363054;
	public static int viewIdGd = 2131363197;
	public static int viewIdGe = 2131363268;
	
	public static int viewIdGf = 2131363387;
	public static int viewIdGg = 2131363443;
	public static int viewIdGh = 2131363528;


	/**
	 * Row H adds one to row G except column 4, five higher at 2131362369, and column b, two higher
	 * at 2131362996.
	 */
	public static int viewIdH0 = 2131361996;
	public static int viewIdH1 = 2131362074;
	public static int viewIdH2 = 2131362190;
	public static int viewIdH3 = 2131362276;
	public static int viewIdH4 = 2131362369;
	public static int viewIdH5 = 2131362446;
	public static int viewIdH6 = 2131362534;
	public static int viewIdH7 = 2131362621;
	public static int viewIdH8 = 2131362692;
	public static int viewIdH9 = 2131362828;
	
	public static int viewIdHa = 2131362925;
	public static int viewIdHb = 2131362996;
	public static int viewIdHc = 2131363055;
	public static int viewIdHd = 2131363198;
	public static int viewIdHe = 2131363269;
	
	public static int viewIdHf = 2131363388;
	public static int viewIdHg = 2131363444;
	public static int viewIdHh = 2131363529;

	
	
	
	/**
	 * Row I: column 0 adds three, to 2131361999, columns 9 and a four each, to 2131362832 and
	 * 2131362929, and column g two, to 2131363446. The fields of this row are named viewIdI0 to
	 * viewIdIh, so viewIdId and viewIdIf are ordinary grid entries in columns d and f.
	 */
	public static int viewIdI0 = 2131361999;
	public static int viewIdI1 = 2131362075;
	public static int viewIdI2 = 2131362191;
	public static int viewIdI3 = 2131362277;
	public static int viewIdI4 = 2131362370;
	public static int viewIdI5 = 2131362447;
	public static int viewIdI6 = 2131362535;
	public static int viewIdI7 = 2131362622;
	public static int viewIdI8 = 2131362693;
	public static int viewIdI9 = 2131362832;
	
	public static int viewIdIa = 2131362929;
	public static int viewIdIb = 2131362997;
	public static int viewIdIc = 2131363056;
	public static int viewIdId = 2131363199;
	public static int viewIdIe = 2131363270;
	
	public static int viewIdIf = 2131363389;
	public static int viewIdIg = 2131363446;
	public static int viewIdIh = 2131363530;
	

	
	/**
	 * Row J: column 8 jumps five, from 2131362693 to 2131362698, columns e and g three each, to
	 * 2131363273 and 2131363449, and columns 2, 7 and d two each; viewIdJ0 at 2131362000 is one
	 * above viewIdI0.
	 */
	public static int viewIdJ0 = 2131362000;
	public static int viewIdJ1 = 2131362076;
	public static int viewIdJ2 = 2131362193;
	public static int viewIdJ3 = 2131362278;
	public static int viewIdJ4 = 2131362371;
	public static int viewIdJ5 = 2131362448;
	public static int viewIdJ6 = 2131362536;
	public static int viewIdJ7 = 2131362624;
	public static int viewIdJ8 = 2131362698;
	public static int viewIdJ9 = 2131362833;
	
	public static int viewIdJa = 2131362930;
	public static int viewIdJb = 2131362998;
	public static int viewIdJc = 2131363057;
	public static int viewIdJd = 2131363201;
	public static int viewIdJe = 2131363273;
	
	public static int viewIdJf = 2131363390;
	public static int viewIdJg = 2131363449;
	public static int viewIdJh = 2131363531;

	
	/**
	 * Row K holds the widest step anywhere in column 8, viewIdK8 at 2131362721 being 23 above
	 * viewIdJ8, and in column 9 the widest after row Lb, viewIdK9 at 2131362849 being 16 above
	 * viewIdJ9. Column 5 adds seven, to 2131362455, and columns d and g add two.
	 */
	public static int viewIdK0 = 2131362001;
	public static int viewIdK1 = 2131362077;
	public static int viewIdK2 = 2131362194;
	public static int viewIdK3 = 2131362279;
	public static int viewIdK4 = 2131362372;
	public static int viewIdK5 = 2131362455;
	public static int viewIdK6 = 2131362537;
	public static int viewIdK7 = 2131362625;
	public static int viewIdK8 = 2131362721;
	public static int viewIdK9 = 2131362849;
	
	public static int viewIdKa = 2131362931;
	public static int viewIdKb = 2131362999;
	public static int viewIdKc = 2131363058;
	public static int viewIdKd = 2131363203;
	public static int viewIdKe = 2131363274;
	
	public static int viewIdKf = 2131363391;
	public static int viewIdKg = 2131363451;
	public static int viewIdKh = 2131363532;

	
	/**
	 * Row L adds one to row K except columns 1 and c, two higher at 2131362079 and 2131363060, and
	 * column g, three higher at 2131363454.
	 */
	public static int viewIdL0 = 2131362002;
	public static int viewIdL1 = 2131362079;
	public static int viewIdL2 = 2131362195;
	public static int viewIdL3 = 2131362280;
	public static int viewIdL4 = 2131362373;
	public static int viewIdL5 = 2131362456;
	public static int viewIdL6 = 2131362538;
	public static int viewIdL7 = 2131362626;
	public static int viewIdL8 = 2131362722;
	public static int viewIdL9 = 2131362850;
	
	/**
	 * viewIdLa to viewIdLh are row L, columns a to h, holding 2131362932 to 2131363533; they are
	 * distinct from viewIdLa_ to viewIdLh_ in the underscore group and from rows viewIdLa0 to
	 * viewIdLhi, whose names begin the same way. viewIdLa here sits in column a beside viewIdKa
	 * (2131362931), while viewIdLa0 sits in column 0.
	 */
	public static int viewIdLa = 2131362932;
	public static int viewIdLb = 2131363000;
	public static int viewIdLc = 2131363060;
	public static int viewIdLd = 2131363204;
	public static int viewIdLe = 2131363275;
	
	public static int viewIdLf = 2131363392;
	public static int viewIdLg = 2131363454;
	public static int viewIdLh = 2131363533;

	
	/**
	 * Row M: column e jumps ten, from 2131363275 to 2131363285, column a nine, to 2131362941,
	 * column 6 eight, to 2131362546, column 5 four, to 2131362460, and columns 4 and d two; the
	 * rest add one.
	 */
	public static int viewIdM0 = 2131362003;
	public static int viewIdM1 = 2131362080;
	public static int viewIdM2 = 2131362196;
	public static int viewIdM3 = 2131362281;
	public static int viewIdM4 = 2131362375;
	public static int viewIdM5 = 2131362460;
	public static int viewIdM6 = 2131362546;
	public static int viewIdM7 = 2131362627;
	public static int viewIdM8 = 2131362723;
	public static int viewIdM9 = 2131362851;
	
	public static int viewIdMa = 2131362941;
	public static int viewIdMb = 2131363001;
	public static int viewIdMc = 2131363061;
	public static int viewIdMd = 2131363206;
	public static int viewIdMe = 2131363285;
	
	public static int viewIdMf = 2131363393;
	public static int viewIdMg = 2131363455;
	public static int viewIdMh = 2131363534;
	

	
	/**
	 * Row N: columns 0 and 6 add three, to 2131362006 and 2131362549, and columns a, c and g two
	 * each; every other column is one above row M.
	 */
	public static int viewIdN0 = 2131362006;
	public static int viewIdN1 = 2131362081;
	public static int viewIdN2 = 2131362197;
	public static int viewIdN3 = 2131362282;
	public static int viewIdN4 = 2131362376;
	public static int viewIdN5 = 2131362461;
	public static int viewIdN6 = 2131362549;
	public static int viewIdN7 = 2131362628;
	public static int viewIdN8 = 2131362724;
	public static int viewIdN9 = 2131362852;
	
	public static int viewIdNa = 2131362943;
	public static int viewIdNb = 2131363002;
	public static int viewIdNc = 2131363063;
	public static int viewIdNd = 2131363207;
	public static int viewIdNe = 2131363286;
	
	public static int viewIdNf = 2131363394;
	public static int viewIdNg = 2131363457;
	public static int viewIdNh = 2131363535;

	
	/**
	 * Row O: column 2 jumps twelve, from 2131362197 to 2131362209, column 6 eight, to 2131362557,
	 * and columns c and g three each, to 2131363066 and 2131363460; the remaining columns add one.
	 */
	public static int viewIdO0 = 2131362007;
	public static int viewIdO1 = 2131362082;
	public static int viewIdO2 = 2131362209;
	public static int viewIdO3 = 2131362283;
	public static int viewIdO4 = 2131362377;
	public static int viewIdO5 = 2131362462;
	public static int viewIdO6 = 2131362557;
	public static int viewIdO7 = 2131362629;
	public static int viewIdO8 = 2131362725;
	public static int viewIdO9 = 2131362853;
	
	public static int viewIdOa = 2131362944;
	public static int viewIdOb = 2131363003;
	public static int viewIdOc = 2131363066;
	public static int viewIdOd = 2131363208;
	public static int viewIdOe = 2131363287;
	
	public static int viewIdOf = 2131363395;
	public static int viewIdOg = 2131363460;
	public static int viewIdOh = 2131363536;
	

	
	/**
	 * Row P: column g adds three, to 2131363463, and columns 4, 5, 6 and e two each; all other
	 * columns are one above row O.
	 */
	public static int viewIdP0 = 2131362008;
	public static int viewIdP1 = 2131362083;
	public static int viewIdP2 = 2131362210;
	public static int viewIdP3 = 2131362284;
	public static int viewIdP4 = 2131362379;
	public static int viewIdP5 = 2131362464;
	public static int viewIdP6 = 2131362559;
	public static int viewIdP7 = 2131362630;
	public static int viewIdP8 = 2131362726;
	public static int viewIdP9 = 2131362854;
	
	public static int viewIdPa = 2131362945;
	public static int viewIdPb = 2131363004;
	public static int viewIdPc = 2131363067;
	public static int viewIdPd = 2131363209;
	public static int viewIdPe = 2131363289;
	
	public static int viewIdPf = 2131363396;
	public static int viewIdPg = 2131363463;
	public static int viewIdPh = 2131363537;

	
	/**
	 * Row Q: column 4 rises four, from 2131362379 to 2131362383, column 3 three, to 2131362287,
	 * and columns 0 and 8 two; the rest add one.
	 */
	public static int viewIdQ0 = 2131362010;
	public static int viewIdQ1 = 2131362084;
	public static int viewIdQ2 = 2131362211;
	public static int viewIdQ3 = 2131362287;
	public static int viewIdQ4 = 2131362383;
	public static int viewIdQ5 = 2131362465;
	public static int viewIdQ6 = 2131362560;
	public static int viewIdQ7 = 2131362631;
	public static int viewIdQ8 = 2131362728;
	public static int viewIdQ9 = 2131362855;
	
	public static int viewIdQa = 2131362946;
	public static int viewIdQb = 2131363005;
	public static int viewIdQc = 2131363068;
	public static int viewIdQd = 2131363210;
	public static int viewIdQe = 2131363290;
	
	public static int viewIdQf = 2131363397;
	public static int viewIdQg = 2131363464;
	public static int viewIdQh = 2131363538;

	
	/**
	 * Row R: column 3 rises four, to 2131362291, and columns 0 and 5 two each, to 2131362012 and
	 * 2131362467; every other column adds one.
	 */
	public static int viewIdR0 = 2131362012;
	public static int viewIdR1 = 2131362085;
	public static int viewIdR2 = 2131362212;
	public static int viewIdR3 = 2131362291;
	public static int viewIdR4 = 2131362384;
	public static int viewIdR5 = 2131362467;
	public static int viewIdR6 = 2131362561;
	public static int viewIdR7 = 2131362632;
	public static int viewIdR8 = 2131362729;
	public static int viewIdR9 = 2131362856;
	
	public static int viewIdRa = 2131362947;
	public static int viewIdRb = 2131363006;
	public static int viewIdRc = 2131363069;
	public static int viewIdRd = 2131363211;
	public static int viewIdRe = 2131363291;
	
	public static int viewIdRf = 2131363398;
	public static int viewIdRg = 2131363465;
	public static int viewIdRh = 2131363539;

	
	/**
	 * Row S: column 2 jumps five, from 2131362212 to 2131362217, column 0 three, to 2131362015,
	 * and columns 4, 5, 7 and g two each; the others add one.
	 */
	public static int viewIdS0 = 2131362015;
	public static int viewIdS1 = 2131362086;
	public static int viewIdS2 = 2131362217;
	public static int viewIdS3 = 2131362292;
	public static int viewIdS4 = 2131362386;
	public static int viewIdS5 = 2131362469;
	public static int viewIdS6 = 2131362562;
	public static int viewIdS7 = 2131362634;
	public static int viewIdS8 = 2131362730;
	public static int viewIdS9 = 2131362857;
	
	public static int viewIdSa = 2131362948;
	public static int viewIdSb = 2131363007;
	public static int viewIdSc = 2131363070;
	public static int viewIdSd = 2131363212;
	public static int viewIdSe = 2131363292;
	
	public static int viewIdSf = 2131363399;
	public static int viewIdSg = 2131363467;
	public static int viewIdSh = 2131363540;

	
	/**
	 * Row T: column 9 rises five, from 2131362857 to 2131362862, columns 7 and 8 three each, to
	 * 2131362637 and 2131362733, and column 4 two; the remaining columns add one.
	 */
	public static int viewIdT0 = 2131362016;
	public static int viewIdT1 = 2131362087;
	public static int viewIdT2 = 2131362218;
	public static int viewIdT3 = 2131362293;
	public static int viewIdT4 = 2131362388;
	public static int viewIdT5 = 2131362470;
	public static int viewIdT6 = 2131362563;
	public static int viewIdT7 = 2131362637;
	public static int viewIdT8 = 2131362733;
	public static int viewIdT9 = 2131362862;
	
	public static int viewIdTa = 2131362949;
	public static int viewIdTb = 2131363008;
	public static int viewIdTc = 2131363071;
	public static int viewIdTd = 2131363213;
	public static int viewIdTe = 2131363293;
	
	public static int viewIdTf = 2131363400;
	public static int viewIdTg = 2131363468;
	public static int viewIdTh = 2131363541;

	
	/**
	 * Row U: columns 9 and h rise six each, to 2131362868 and 2131363547, column b four, to
	 * 2131363012, and column 7 three, to 2131362640; the rest add one.
	 */
	public static int viewIdU0 = 2131362017;
	public static int viewIdU1 = 2131362088;
	public static int viewIdU2 = 2131362219;
	public static int viewIdU3 = 2131362294;
	public static int viewIdU4 = 2131362389;
	public static int viewIdU5 = 2131362471;
	public static int viewIdU6 = 2131362564;
	public static int viewIdU7 = 2131362640;
	public static int viewIdU8 = 2131362734;
	public static int viewIdU9 = 2131362868;
	
	public static int viewIdUa = 2131362950;
	public static int viewIdUb = 2131363012;
	public static int viewIdUc = 2131363072;
	public static int viewIdUd = 2131363214;
	public static int viewIdUe = 2131363294;
	
	public static int viewIdUf = 2131363401;
	public static int viewIdUg = 2131363469;
	public static int viewIdUh = 2131363547;
	

	
	/**
	 * Row V: viewIdVc is 2131363086, fourteen above viewIdUc (2131363072). Column 7 adds six, to
	 * 2131362646, column e five, to 2131363299, column 2 three and column 5 two; the rest add one.
	 */
	public static int viewIdV0 = 2131362018;
	public static int viewIdV1 = 2131362089;
	public static int viewIdV2 = 2131362222;
	public static int viewIdV3 = 2131362295;
	public static int viewIdV4 = 2131362390;
	public static int viewIdV5 = 2131362473;
	public static int viewIdV6 = 2131362565;
	public static int viewIdV7 = 2131362646;
	public static int viewIdV8 = 2131362735;
	public static int viewIdV9 = 2131362869;
	
	public static int viewIdVa = 2131362951;
	public static int viewIdVb = 2131363013;
	public static int viewIdVc = 2131363086;
	public static int viewIdVd = 2131363215;
	public static int viewIdVe = 2131363299;
	
	public static int viewIdVf = 2131363402;
	public static int viewIdVg = 2131363470;
	public static int viewIdVh = 2131363548;

	
	/**
	 * Row W adds one to row V except columns 3, 5 and 7, each two higher, at 2131362297,
	 * 2131362475 and 2131362648.
	 */
	public static int viewIdW0 = 2131362019;
	public static int viewIdW1 = 2131362090;
	public static int viewIdW2 = 2131362223;
	public static int viewIdW3 = 2131362297;
	public static int viewIdW4 = 2131362391;
	public static int viewIdW5 = 2131362475;
	public static int viewIdW6 = 2131362566;
	public static int viewIdW7 = 2131362648;
	public static int viewIdW8 = 2131362736;
	public static int viewIdW9 = 2131362870;
	
	public static int viewIdWa = 2131362952;
	public static int viewIdWb = 2131363014;
	public static int viewIdWc = 2131363087;
	public static int viewIdWd = 2131363216;
	public static int viewIdWe = 2131363300;
	
	public static int viewIdWf = 2131363403;
	public static int viewIdWg = 2131363471;
	public static int viewIdWh = 2131363549;
	

	
	/**
	 * Row X holds the widest step in the grid between neighbouring rows: viewIdXc is 2131363135,
	 * 48 above viewIdWc at 2131363087. Column e adds five, to 2131363305, and columns 5, a and d
	 * two each.
	 */
	public static int viewIdX0 = 2131362020;
	public static int viewIdX1 = 2131362091;
	public static int viewIdX2 = 2131362224;
	public static int viewIdX3 = 2131362298;
	public static int viewIdX4 = 2131362392;
	public static int viewIdX5 = 2131362477;
	public static int viewIdX6 = 2131362567;
	public static int viewIdX7 = 2131362649;
	public static int viewIdX8 = 2131362737;
	public static int viewIdX9 = 2131362871;
	
	public static int viewIdXa = 2131362954;
	public static int viewIdXb = 2131363015;
	public static int viewIdXc = 2131363135;
	public static int viewIdXd = 2131363218;
	public static int viewIdXe = 2131363305;
	
	public static int viewIdXf = 2131363404;
	public static int viewIdXg = 2131363472;
	public static int viewIdXh = 2131363550;

	
	/**
	 * Row Y: column g jumps thirteen, from 2131363472 to 2131363485, column c five, to 2131363140,
	 * columns 7 and 9 three each, and column f two; the rest add one.
	 */
	public static int viewIdY0 = 2131362021;
	public static int viewIdY1 = 2131362092;
	public static int viewIdY2 = 2131362225;
	public static int viewIdY3 = 2131362299;
	public static int viewIdY4 = 2131362393;
	public static int viewIdY5 = 2131362478;
	public static int viewIdY6 = 2131362568;
	public static int viewIdY7 = 2131362652;
	public static int viewIdY8 = 2131362738;
	public static int viewIdY9 = 2131362874;
	
	public static int viewIdYa = 2131362955;
	public static int viewIdYb = 2131363016;
	public static int viewIdYc = 2131363140;
	public static int viewIdYd = 2131363219;
	public static int viewIdYe = 2131363306;
	
	public static int viewIdYf = 2131363406;
	public static int viewIdYg = 2131363485;
	public static int viewIdYh = 2131363551;
	

	
	/**
	 * Row Z closes every column: each viewIdZ value is the largest in its column, and for most
	 * columns the next column's La value is one higher, as viewIdZ0 2131362022 and viewIdLa1
	 * 2131362023 show. Against row Y, column 8 adds three, to 2131362741, and columns 7, c and e
	 * add two.
	 */
	public static int viewIdZ0 = 2131362022;
	public static int viewIdZ1 = 2131362093;
	public static int viewIdZ2 = 2131362226;
	public static int viewIdZ3 = 2131362300;
	public static int viewIdZ4 = 2131362394;
	public static int viewIdZ5 = 2131362479;
	public static int viewIdZ6 = 2131362569;
	public static int viewIdZ7 = 2131362654;
	public static int viewIdZ8 = 2131362741;
	public static int viewIdZ9 = 2131362875;
	
	public static int viewIdZa = 2131362956;
	public static int viewIdZb = 2131363017;
	public static int viewIdZc = 2131363142;
	public static int viewIdZd = 2131363220;
	public static int viewIdZe = 2131363308;
	
	public static int viewIdZf = 2131363407;
	public static int viewIdZg = 2131363486;
	public static int viewIdZh = 2131363552;
	/**
	 * progressBar, 2131363588, continues the chain one past viewIdLoi; the next declaration,
	 * contactName, jumps to 2131369984, and from there on declaration order and value order part
	 * ways.
	 */
	public static int progressBar = 2131363588;
	/**
	 * contactName and contactAction take 2131369984 and 2131369985; the nearby values 2131369992
	 * to 2131369998 are held by initials, status, action, the three badge fields and
	 * filterContainer, all declared much further down.
	 */
	public static int contactName = 2131369984;
	public static int contactAction = 2131369985;
	/**
	 * iconButton and buttonBarAction open the 2131366400 block; other members of it, actionButton
	 * (2131366402), labelText (2131366405), divider (2131366407), image (2131366408), cardTitle
	 * (2131366409) and label (2131366411), are declared far below among fields with much higher
	 * values.
	 */
	public static int iconButton = 2131366400;
	public static int buttonBarAction = 2131366401;
	public static int itemIcon = 2131366413;
	public static int itemLabel = 2131366414;
	/**
	 * iconImage at 2131366429 comes ahead of titleText and subtitleText at 2131366422 and
	 * 2131366423 in the listing, while itemsList through footerText resume at 2131366430 and run
	 * to 2131366435.
	 */
	public static int iconImage = 2131366429;
	public static int titleText = 2131366422;
	public static int subtitleText = 2131366423;
	public static int itemsList = 2131366430;
	public static int contentCard = 2131366431;
	public static int contentDivider = 2131366432;
	public static int thumbnailImage = 2131366433;
	public static int captionText = 2131366434;
	public static int footerText = 2131366435;
	/**
	 * The four recyclerLoading fields hold 2131366447 to 2131366450 in declaration order;
	 * recyclerView, declared much later, holds 2131366451, and title (2131366454) sits just below
	 * headerView's 2131366455.
	 */
	public static int recyclerLoadingContent = 2131366447;
	public static int recyclerLoadingRecyclerView = 2131366448;
	public static int recyclerLoadingProgressBar = 2131366449;
	public static int recyclerLoadingRetryButton = 2131366450;
	/**
	 * headerView through bottomLayout are fifteen declarations holding fifteen consecutive values,
	 * 2131366455 to 2131366469, one per line in the same order.
	 */
	public static int headerView = 2131366455;
	public static int notifySwitch = 2131366456;
	public static int dividerView = 2131366457;
	public static int privacySwitch = 2131366458;
	public static int contentLayout = 2131366459;
	public static int nameInput = 2131366460;
	public static int footerView = 2131366461;
	public static int statusText = 2131366462;
	public static int enableSwitch = 2131366463;
	public static int saveButton = 2131366464;
	public static int emailInput = 2131366465;
	public static int advancedLayout = 2131366466;
	public static int spacerView = 2131366467;
	public static int hintText = 2131366468;
	public static int bottomLayout = 2131366469;
	public static int twoTextLabel = 2131366481;
	public static int twoTextValue = 2131366482;
	public static int actionTitle = 2131366484;
	/**
	 * Values interleave here: primaryButton (2131366478) and secondaryButton (2131366480) sit
	 * among fields holding 2131366481 to 2131366487, and the value between them, 2131366479, is
	 * held by icon, declared much later.
	 */
	public static int primaryButton = 2131366478;
	public static int actionContent = 2131366485;
	public static int inputField = 2131366486;
	public static int secondaryButton = 2131366480;
	public static int actionSheetButton = 2131366487;
	public static int actionSheetTitle = 2131366488;
	public static int actionSheetSubtitle = 2131366489;
	public static int actionSheetBody = 2131366490;
	public static int actionSheetPrice = 2131366491;
	public static int actionSheetAction = 2131366492;
	public static int actionSheetDivider = 2131366493;
	public static int avatarImage = 2131366494;
	public static int avatarName = 2131366495;
	public static int buttonProgressButton = 2131366496;
	public static int buttonProgressBar = 2131366497;
	/**
	 * backButton is declared before confirmButton but holds the larger value, 2131366474 against
	 * 2131366473; both lie below primaryButton's 2131366478.
	 */
	public static int backButton = 2131366474;
	public static int confirmButton = 2131366473;
	public static int illustration = 2131366498;
	public static int closeButton = 2131366499;
	public static int firstButton = 2131366500;
	public static int secondButton = 2131366501;
	public static int viewIdHeaderAction = 2131366502;
	public static int viewIdListActionButton = 2131366503;
	public static int viewIdItemsRecycler = 2131366504;
	public static int cardDivider = 2131366505;
	/**
	 * cardTitle holds 2131366409 from the low block, while the card fields around it, cardDivider
	 * and cardImage, hold 2131366505 and 2131366506; cardSubtitle (2131366438) and cardIcon
	 * (2131366436) further down also come from the lower range.
	 */
	public static int cardTitle = 2131366409;
	public static int cardImage = 2131366506;
	public static int cardButton = 2131366507;
	public static int cardText = 2131366508;
	public static int avatar = 2131366509;
	public static int nameText = 2131366510;
	public static int descriptionText = 2131366511;
	public static int actionButton = 2131366402;
	public static int cardSubtitle = 2131366438;
	public static int dateText = 2131366512;
	public static int cardIcon = 2131366436;
	public static int detailText = 2131366513;
	public static int cardContent = 2131366514;
	public static int cardView = 2131366515;
	public static int badgeImage = 2131366516;
	public static int labelText = 2131366405;
	public static int summaryTitle = 2131366517;
	public static int summarySubtitle = 2131366518;
	/**
	 * The viewIdChat fields run without a gap from viewIdChatTitle (2131366519) to
	 * viewIdChatSecondaryLoading (2131366534): sixteen fields, sixteen consecutive values, in line
	 * order.
	 */
	public static int viewIdChatTitle = 2131366519;
	public static int viewIdChatSubtitle = 2131366520;
	public static int viewIdChatTime = 2131366521;
	public static int viewIdChatMessages = 2131366522;
	public static int viewIdChatInput = 2131366523;
	public static int viewIdChatLoading = 2131366524;
	public static int viewIdChatStatus = 2131366525;
	public static int viewIdChatDivider = 2131366526;
	public static int viewIdChatAvatar = 2131366527;
	public static int viewIdChatSend = 2131366528;
	public static int viewIdChatAttach = 2131366529;
	public static int viewIdChatBottomBar = 2131366530;
	public static int viewIdChatCounter = 2131366531;
	public static int viewIdChatFooter = 2131366532;
	public static int viewIdChatSecondaryList = 2131366533;
	public static int viewIdChatSecondaryLoading = 2131366534;
	public static int viewIdCardTitle = 2131366535;
	public static int viewIdCardIcon = 2131366536;
	public static int viewIdCardSubtitle = 2131366537;
	public static int contentListTitle = 2131366538;
	public static int contentListSubtitle = 2131366539;
	public static int contentListItems = 2131366540;
	public static int contentListProgress = 2131366541;
	public static int contentListImageFirst = 2131366542;
	public static int contentListImageSecond = 2131366543;
	/**
	 * detailTitleText through detailTertiaryButton hold 2131366544 to 2131366570, one value per
	 * field in line order, so a field's position in this run gives its value as 2131366544 plus
	 * its offset; detailSeparator, ninth in the run, is 2131366544 + 8 = 2131366552.
	 */
	public static int detailTitleText = 2131366544;
	public static int detailImage = 2131366545;
	public static int detailPrimaryText = 2131366546;
	public static int detailSecondaryText = 2131366547;
	public static int detailActionButton = 2131366548;
	public static int firstDetailText = 2131366549;
	public static int secondDetailText = 2131366550;
	public static int thirdDetailText = 2131366551;
	public static int detailSeparator = 2131366552;
	public static int detailsLayout = 2131366553;
	public static int detailStatusText = 2131366554;
	public static int detailCaptionText = 2131366555;
	public static int detailSummaryText = 2131366556;
	public static int detailFootnoteText = 2131366557;
	public static int detailRecycler = 2131366558;
	public static int detailBottomButton = 2131366559;
	public static int detailLeftIcon = 2131366560;
	public static int detailRightIcon = 2131366561;
	public static int detailPrimaryButton = 2131366562;
	public static int detailMenuButton = 2131366563;
	public static int detailLabelOne = 2131366564;
	public static int detailLabelTwo = 2131366565;
	public static int detailLabelThree = 2131366566;
	public static int detailLabelFour = 2131366567;
	public static int detailLabelFive = 2131366568;
	public static int detailSecondaryButton = 2131366569;
	public static int detailTertiaryButton = 2131366570;
	/**
	 * The panel fields, panelButton to panelLabelThree, hold 2131366571 to 2131366582 in order,
	 * and the detail fields that follow continue at 2131366583.
	 */
	public static int panelButton = 2131366571;
	public static int panelContainer = 2131366572;
	public static int panelDivider = 2131366573;
	public static int panelImage = 2131366574;
	public static int panelTitle = 2131366575;
	public static int panelSubtitle = 2131366576;
	public static int panelActionButton = 2131366577;
	public static int panelContent = 2131366578;
	public static int panelIcon = 2131366579;
	public static int panelLabelOne = 2131366580;
	public static int panelLabelTwo = 2131366581;
	public static int panelLabelThree = 2131366582;
	public static int detailDivider = 2131366583;
	public static int detailLabel = 2131366584;
	public static int detailValue = 2131366585;
	public static int detailActionLayout = 2131366586;
	/**
	 * detailsTitleText through detailsFooterText run from 2131366587 to 2131366609 in line order;
	 * dialogActionButton then carries on at 2131366610.
	 */
	public static int detailsTitleText = 2131366587;
	public static int detailsDivider = 2131366588;
	public static int detailsIconImage = 2131366589;
	public static int detailsFirstGroup = 2131366590;
	public static int detailsLabelOne = 2131366591;
	public static int detailsValueOne = 2131366592;
	public static int detailsSubtitleOne = 2131366593;
	public static int detailsSeparatorOne = 2131366594;
	public static int detailsIconTwo = 2131366595;
	public static int detailsSecondGroup = 2131366596;
	public static int detailsLabelTwo = 2131366597;
	public static int detailsValueTwo = 2131366598;
	public static int detailsSeparatorTwo = 2131366599;
	public static int detailsIconThree = 2131366600;
	public static int detailsThirdGroup = 2131366601;
	public static int detailsLabelThree = 2131366602;
	public static int detailsList = 2131366603;
	public static int detailsSecondaryList = 2131366604;
	public static int detailsIconFour = 2131366605;
	public static int detailsIconFive = 2131366606;
	public static int detailsFifthGroup = 2131366607;
	public static int detailsSeparatorThree = 2131366608;
	public static int detailsFooterText = 2131366609;
	public static int dialogActionButton = 2131366610;
	public static int dialogTitle = 2131366611;
	public static int dialogMessage = 2131366612;
	public static int dualTitleText = 2131366613;
	public static int dualLeadingImage = 2131366614;
	public static int dualTrailingText = 2131366615;
	public static int dualTrailingImage = 2131366616;
	public static int errorTitleText = 2131366617;
	public static int errorMessageText = 2131366618;
	public static int errorConfirmButton = 2131366619;
	public static int errorIconImage = 2131366620;
	/**
	 * viewIdImage1 to viewIdImage5 take 2131366621 to 2131366625, so the digit in each name equals
	 * its value minus 2131366620.
	 */
	public static int viewIdImage1 = 2131366621;
	public static int viewIdImage2 = 2131366622;
	public static int viewIdImage3 = 2131366623;
	public static int viewIdImage4 = 2131366624;
	public static int viewIdImage5 = 2131366625;
	public static int tagsImage = 2131366626;
	public static int tagsDescription = 2131366627;
	public static int tagsBanner = 2131366628;
	public static int tagsFlow = 2131366629;
	public static int footerButton = 2131366630;
	public static int footerIcon = 2131366631;
	public static int footerTitle = 2131366632;
	public static int footerSubtitle = 2131366633;
	public static int headlineText = 2131366634;
	public static int supportingText = 2131366635;
	public static int formBackButton = 2131366636;
	public static int formTitleText = 2131366637;
	public static int formSubtitleText = 2131366638;
	public static int formValueText = 2131366639;
	public static int formIconImage = 2131366640;
	public static int formActionText = 2131366641;
	/**
	 * viewIdBackButton to viewIdFormFourthLabel hold 2131366642 to 2131366650 in line order, which
	 * interleaves labels, inputs and buttons: viewIdFormThirdLabel (2131366648) comes before
	 * viewIdFormSecondButton (2131366649).
	 */
	public static int viewIdBackButton = 2131366642;
	public static int viewIdFormFirstLabel = 2131366643;
	public static int viewIdFormFirstInput = 2131366644;
	public static int viewIdFormFirstButton = 2131366645;
	public static int viewIdFormSecondLabel = 2131366646;
	public static int viewIdFormSecondInput = 2131366647;
	public static int viewIdFormThirdLabel = 2131366648;
	public static int viewIdFormSecondButton = 2131366649;
	public static int viewIdFormFourthLabel = 2131366650;
	public static int fragmentListLayout = 2131366651;
	public static int fragmentContainer = 2131366652;
	public static int fragmentListRecycler = 2131366653;
	public static int fragmentListProgressBar = 2131366654;
	public static int fragmentListText = 2131366655;
	public static int cancelButton = 2131366656;
	public static int frameImageButton = 2131366657;
	public static int frameImageText = 2131366658;
	public static int frameActionButton = 2131366659;
	public static int imageButtonsImage = 2131366660;
	public static int imageButtonsFirstButton = 2131366661;
	public static int imageButtonsSecondButton = 2131366662;
	public static int imageButtonsTitle = 2131366663;
	public static int listIconImage = 2131366664;
	public static int listView = 2131366665;
	public static int frameText = 2131366666;
	public static int gridTopLeftImage = 2131366667;
	public static int gridTopRightImage = 2131366668;
	public static int gridHeaderText = 2131366669;
	public static int gridActionButton = 2131366670;
	/**
	 * The ten gridGuideline fields, One to Ten, take 2131366671 to 2131366680, so each number word
	 * matches its value minus 2131366670.
	 */
	public static int gridGuidelineOne = 2131366671;
	public static int gridGuidelineTwo = 2131366672;
	public static int gridGuidelineThree = 2131366673;
	public static int gridGuidelineFour = 2131366674;
	public static int gridGuidelineFive = 2131366675;
	public static int gridGuidelineSix = 2131366676;
	public static int gridGuidelineSeven = 2131366677;
	public static int gridGuidelineEight = 2131366678;
	public static int gridGuidelineNine = 2131366679;
	public static int gridGuidelineTen = 2131366680;
	public static int gridBottomLeftImage = 2131366681;
	public static int gridBottomRightImage = 2131366682;
	public static int gridCenterImage = 2131366683;
	public static int gridCornerImage = 2131366684;
	public static int viewIdHeaderIcon = 2131366685;
	public static int viewIdHeaderTitle = 2131366686;
	public static int viewIdCaptionText = 2131366687;
	/**
	 * headerLabelsBackButton to headerLabelsLabelEleven hold 2131366688 to 2131366700 in line
	 * order; headerLabelsDivider takes 2131366695 between LabelSix (2131366694) and LabelSeven
	 * (2131366696), so the label number does not give the offset from the first field.
	 */
	public static int headerLabelsBackButton = 2131366688;
	public static int headerLabelsLabelOne = 2131366689;
	public static int headerLabelsLabelTwo = 2131366690;
	public static int headerLabelsLabelThree = 2131366691;
	public static int headerLabelsLabelFour = 2131366692;
	public static int headerLabelsLabelFive = 2131366693;
	public static int headerLabelsLabelSix = 2131366694;
	public static int headerLabelsDivider = 2131366695;
	public static int headerLabelsLabelSeven = 2131366696;
	public static int headerLabelsLabelEight = 2131366697;
	public static int headerLabelsLabelNine = 2131366698;
	public static int headerLabelsLabelTen = 2131366699;
	public static int headerLabelsLabelEleven = 2131366700;
	public static int header = 2131366701;
	public static int headerItemList = 2131366702;
	public static int iconLabelIcon = 2131366703;
	public static int iconLabelText = 2131366704;
	public static int menuImageButton = 2131366705;
	public static int menuItemList = 2131366706;
	public static int menuEmptyText = 2131366707;
	public static int leftLayout = 2131366708;
	public static int leftImage = 2131366709;
	public static int separatorView = 2131366710;
	public static int cardTitleText = 2131366711;
	public static int rightLayout = 2131366712;
	public static int rightImage = 2131366713;
	public static int cardSubtitleText = 2131366714;
	public static int viewIdImageCardLeft = 2131366715;
	public static int viewIdImageCardRight = 2131366716;
	public static int cardActionButton = 2131366717;
	public static int viewIdHeaderImage = 2131366718;
	public static int viewIdImageListItems = 2131366719;
	public static int viewIdImageListEmptyText = 2131366720;
	public static int firstImage = 2131366721;
	public static int secondImage = 2131366722;
	public static int viewIdItemIcon = 2131366723;
	public static int viewIdItemText = 2131366724;
	public static int imageTitleText = 2131366725;
	public static int leftIcon = 2131366726;
	public static int rightIcon = 2131366727;
	public static int viewIdLeadingIcon = 2131366728;
	public static int viewIdHeaderText = 2131366729;
	public static int pairTitleText = 2131366730;
	public static int pairValueText = 2131366731;
	public static int valueText = 2131366732;
	public static int cardDividerView = 2131366733;
	public static int infoTitle = 2131366734;
	public static int infoSubtitle = 2131366735;
	public static int infoLeftIcon = 2131366736;
	public static int infoFirstDivider = 2131366737;
	public static int infoSecondDivider = 2131366738;
	public static int infoRightIcon = 2131366739;
	public static int infoFooter = 2131366740;
	public static int viewIdItemActionIcon = 2131366741;
	public static int viewIdItemActionMenu = 2131366742;
	public static int viewIdItemActionTitle = 2131366743;
	public static int viewIdItemActionButton = 2131366744;
	public static int itemTitleText = 2131366745;
	public static int priceText = 2131366746;
	public static int quantityText = 2131366747;
	public static int actionRow = 2131366748;
	public static int itemActionButton = 2131366749;
	public static int noteText = 2131366750;
	public static int totalText = 2131366751;
	public static int extraText = 2131366752;
	public static int divider = 2131366407;
	public static int subtitle = 2131366753;
	public static int linearImage = 2131366754;
	public static int listItemIcon = 2131366755;
	public static int listItemTitle = 2131366756;
	public static int listItemSubtitle = 2131366757;
	public static int viewIdProgressList = 2131366758;
	public static int viewIdProgressListDivider = 2131366759;
	public static int viewIdProgressListLoader = 2131366760;
	/**
	 * listRecycler holds 2131366761, a value shared by scrollRecycler and selectionRecyclerView;
	 * an equality test against any of the three fields matches the same number, and a map keyed by
	 * these values keeps only one entry for them.
	 */
	public static int listRecycler = 2131366761;
	public static int headerText = 2131366762;
	public static int listEmptyText = 2131366763;
	public static int listHeadingText = 2131366764;
	public static int listFooterText = 2131366765;
	public static int statusList = 2131366766;
	public static int retryButton = 2131366767;
	public static int emptyState = 2131366768;
	public static int statusMessageText = 2131366769;
	public static int contentFrame = 2131366770;
	public static int loadingBar = 2131366771;
	public static int loadingMessageText = 2131366772;
	public static int overlayView = 2131366773;
	public static int loadingList = 2131366774;
	public static int mapTitle = 2131366775;
	public static int mapView = 2131366776;
	public static int locateButton = 2131366777;
	public static int screenTitle = 2131366778;
	public static int scrollContainer = 2131366779;
	public static int viewIdOrderPrimaryButton = 2131366780;
	public static int viewIdOrderSecondaryButton = 2131366781;
	public static int viewIdOrderIcon = 2131366782;
	public static int viewIdOrderFirstText = 2131366783;
	public static int viewIdOrderSecondText = 2131366784;
	public static int viewIdOrderThirdText = 2131366785;
	public static int viewIdOrderFourthText = 2131366786;
	public static int pagerBackButton = 2131366787;
	public static int pagerTitleText = 2131366788;
	public static int pagerIconImage = 2131366789;
	public static int viewPager = 2131366790;
	public static int playerBarBackdrop = 2131366791;
	public static int playerBarTitleText = 2131366792;
	public static int playerBarBadge = 2131366793;
	public static int playerBarDuration = 2131366794;
	public static int playerBarAnimationLayout = 2131366795;
	public static int playerBarAnimation = 2131366796;
	public static int playerBarHeader = 2131366797;
	public static int playerBarRemainingText = 2131366798;
	public static int playerBarPlayButton = 2131366799;
	public static int playerBarControlsRow = 2131366800;
	public static int playerBarStatusRow = 2131366801;
	public static int playerBarThumbnail = 2131366802;
	public static int playerBarTabs = 2131366803;
	public static int playerBarContentLayout = 2131366804;
	public static int playerBarSubtitle = 2131366805;
	public static int controlsLayout = 2131366806;
	public static int controlsBackButton = 2131366807;
	public static int controlsInfoRow = 2131366808;
	public static int controlsLoadingBar = 2131366809;
	public static int controlsTitleText = 2131366810;
	public static int controlsPlayerButton = 2131366811;
	public static int controlsNextButton = 2131366812;
	public static int controlsDividerStart = 2131366813;
	public static int controlsDividerEnd = 2131366814;
	public static int controlsRewindButton = 2131366815;
	public static int controlsForwardButton = 2131366816;
	public static int controlsMenuButton = 2131366817;
	public static int controlsIconLeft = 2131366818;
	public static int controlsIconRight = 2131366819;
	public static int controlsBadgeFrame = 2131366820;
	public static int controlsDurationText = 2131366821;
	public static int controlsPositionText = 2131366822;
	public static int controlsSubtitleText = 2131366823;
	public static int controlsBottomFrame = 2131366824;
	public static int profileName = 2131366825;
	public static int profileAvatar = 2131366826;
	public static int profileBadge = 2131366827;
	public static int profileSubtitle = 2131366828;
	public static int progressHeaderText = 2131366829;
	public static int loadingGroup = 2131366830;
	public static int loadingProgressBar = 2131366831;
	public static int listMessageText = 2131366832;
	public static int listProgressBar = 2131366833;
	public static int listGroup = 2131366834;
	public static int contentScrollView = 2131366835;
	public static int contentGroup = 2131366836;
	public static int statusImage = 2131366837;
	public static int firstInfoText = 2131366838;
	public static int secondInfoText = 2131366839;
	public static int thirdInfoText = 2131366840;
	public static int topSeparator = 2131366841;
	public static int bottomSeparator = 2131366842;
	public static int progressListTitle = 2131366843;
	public static int progressListItems = 2131366844;
	public static int progressListProgress = 2131366845;
	public static int ratingPrimaryButton = 2131366846;
	public static int mainButton = 2131366847;
	public static int ratingTitle = 2131366848;
	public static int ratingIcon = 2131366849;
	public static int ratingLayout = 2131366850;
	public static int ratingText = 2131366851;
	public static int recyclerList = 2131366852;
	public static int recyclerBackButton = 2131366853;
	public static int recyclerFirstText = 2131366854;
	public static int recyclerSecondText = 2131366855;
	public static int recyclerThirdText = 2131366856;
	public static int recyclerFourthText = 2131366857;
	public static int recyclerContainer = 2131366858;
	public static int recyclerFirstProgress = 2131366859;
	public static int recyclerFifthText = 2131366860;
	public static int recyclerSixthText = 2131366861;
	public static int recyclerSeventhText = 2131366862;
	public static int recyclerSecondProgress = 2131366863;
	public static int recyclerEighthText = 2131366864;
	public static int recyclerNinthText = 2131366865;
	public static int recyclerTenthText = 2131366866;
	public static int recyclerEleventhText = 2131366867;
	public static int recyclerTwelfthText = 2131366868;
	public static int frameRecycler = 2131366869;
	/**
	 * recyclerView, at 2131366451, is the value right after the four recyclerLoading fields near
	 * the top of this section, not part of the 21313668xx recycler run declared around it.
	 */
	public static int recyclerView = 2131366451;
	public static int recyclerListRecycler = 2131366870;
	public static int recyclerListEmpty = 2131366871;
	public static int recyclerListProgress = 2131366872;
	public static int listHeader = 2131366873;
	/**
	 * image, title and icon hold 2131366408, 2131366454 and 2131366479, values from the early part
	 * of this section, while the fields declared around them hold 2131366873 and 2131366874.
	 */
	public static int image = 2131366408;
	public static int title = 2131366454;
	public static int icon = 2131366479;
	public static int scrollActionButton = 2131366874;
	public static int scrollIcon = 2131366875;
	public static int scrollItemList = 2131366876;
	public static int scrollView = 2131366877;
	public static int scrollContentLayout = 2131366878;
	public static int scrollDivider = 2131366879;
	public static int scrollTitleText = 2131366880;
	public static int scrollSubtitleText = 2131366881;
	public static int recyclerTextList = 2131366882;
	public static int recyclerTextLabel = 2131366883;
	public static int topBar = 2131366884;
	public static int messageText = 2131366885;
	public static int scrollCardsTitle = 2131366886;
	public static int scrollCardsIconOne = 2131366887;
	public static int scrollCardsIconTwo = 2131366888;
	public static int scrollCardsCardOne = 2131366889;
	public static int scrollCardsCardTwo = 2131366890;
	public static int scrollCardsIconThree = 2131366891;
	public static int scrollCardsIconFour = 2131366892;
	public static int scrollCardsIconFive = 2131366893;
	public static int scrollCardsCaption = 2131366894;
	public static int scrollContentText = 2131366895;
	public static int scrollProgressBar = 2131366896;
	public static int formImageButton = 2131366897;
	public static int formText = 2131366898;
	public static int formLayout = 2131366899;
	public static int formProgressBar = 2131366900;
	public static int formButton = 2131366901;
	public static int formEditText = 2131366902;
	public static int formContent = 2131366903;
	public static int viewIdInputTitle = 2131366904;
	public static int viewIdInputField = 2131366905;
	public static int viewIdContentTitle = 2131366906;
	public static int viewIdContentWeb = 2131366907;
	public static int viewIdContentProgress = 2131366908;
	public static int viewIdContentSubtitle = 2131366909;
	public static int viewIdContentFooter = 2131366910;
	public static int listHeaderText = 2131366911;
	/**
	 * scrollRecycler repeats listRecycler's 2131366761 although the fields on either side hold
	 * 2131366911 and 2131366913.
	 */
	public static int scrollRecycler = 2131366761;
	public static int viewIdImageButton = 2131366913;
	public static int viewIdSearchInput = 2131366914;
	public static int viewIdSearchSubmit = 2131366915;
	public static int viewIdSubmitButton = 2131366916;
	public static int sectionTitle = 2131366917;
	public static int sectionSubtitle = 2131366918;
	public static int sectionDivider = 2131366919;
	public static int sectionHeader = 2131366920;
	public static int sectionItems = 2131366921;
	public static int sectionProgress = 2131366922;
	public static int selectionActionButton = 2131366923;
	public static int selectionFirstCheckBox = 2131366924;
	/**
	 * selectionRecyclerView also holds 2131366761, between selectionFirstCheckBox (2131366924) and
	 * selectionSecondCheckBox (2131366926).
	 */
	public static int selectionRecyclerView = 2131366761;
	public static int selectionSecondCheckBox = 2131366926;
	public static int shimmerIcon = 2131366927;
	public static int shimmerTitle = 2131366928;
	public static int shimmerLayout = 2131366929;
	public static int shimmerSubtitle = 2131366930;
	public static int shimmerListShimmer = 2131366931;
	public static int shimmerListList = 2131366932;
	public static int singleTextText = 2131366933;
	public static int tabLayout = 2131366934;
	public static int pager = 2131366935;
	public static int navigationButton = 2131366936;
	public static int pagerButton = 2131366937;
	public static int tabs = 2131366938;
	public static int toolbar = 2131366939;
	public static int pagerActionButton = 2131366940;
	public static int bottomBar = 2131366941;
	public static int pagerTitle = 2131366942;
	public static int iconTitleText = 2131366943;
	public static int pairLabelText = 2131366944;
	public static int pairIcon = 2131366945;
	public static int titledContainerTitle = 2131366946;
	public static int titledContainerContent = 2131366947;
	public static int titledListTitle = 2131366948;
	public static int titledListItems = 2131366949;
	public static int viewIdSecondaryButton = 2131366950;
	public static int viewIdDialogText = 2131366951;
	public static int firstText = 2131366952;
	public static int secondText = 2131366953;
	public static int listPrimaryText = 2131366954;
	public static int listSecondaryText = 2131366955;
	public static int listItems = 2131366956;
	public static int viewTextIcon = 2131366957;
	public static int viewTextText = 2131366958;
	/**
	 * textItem holds 2131367936, far above its neighbours viewTextText (2131366958) and
	 * primaryAction (2131366960); loadingLayout, four lines down, holds 2131366959, and
	 * dayContainer later takes 2131367937, right after textItem.
	 */
	public static int textItem = 2131367936;
	public static int primaryAction = 2131366960;
	public static int rating = 2131366961;
	public static int thirdButton = 2131366962;
	public static int loadingLayout = 2131366959;
	public static int loadingFooter = 2131366963;
	public static int ratingTitleText = 2131366964;
	public static int ratingSubtitleText = 2131366965;
	public static int starRatingView = 2131366966;
	public static int ratingCountText = 2131366967;
	public static int ratingPriceText = 2131366968;
	public static int pageButton = 2131366969;
	public static int pageTitle = 2131366970;
	public static int pageProgress = 2131366971;
	public static int pageScroll = 2131366972;
	public static int pageSecondaryButton = 2131366973;
	public static int pageTabs = 2131366974;
	public static int pageIcon = 2131366975;
	public static int pageCaption = 2131366976;
	public static int pageSubtitle = 2131366977;
	public static int pagePager = 2131366978;
	/**
	 * serviceHeader starts at 2131366991 the tooltip run that reaches 2131367000 at
	 * tooltipRightButton; tooltipIcon inside it holds 2131366989, and the values on either side of
	 * that, 2131366988 and 2131366990, belong to tooltip and separator, declared much later.
	 */
	public static int serviceHeader = 2131366991;
	public static int tooltipContentLayout = 2131366992;
	public static int tooltipPrimaryButton = 2131366993;
	public static int tooltipDivider = 2131366994;
	public static int tooltipView = 2131366995;
	public static int tooltipTitleText = 2131366996;
	public static int tooltipIcon = 2131366989;
	public static int tooltipLoadingLayout = 2131366997;
	public static int tooltipBodyText = 2131366998;
	public static int tooltipLeftButton = 2131366999;
	public static int tooltipRightButton = 2131367000;
	public static int stepButton = 2131367001;
	public static int stepRecycler = 2131367002;
	public static int stepView = 2131367003;
	public static int stepText = 2131367004;
	/**
	 * name holds 2131368448; the next values, 2131368449 to 2131368454, belong to discountCard
	 * through addDiscountRow near the end of the class, while the fields on either side of name
	 * hold 2131367004 and 2131367005.
	 */
	public static int name = 2131368448;
	public static int detailTopSection = 2131367005;
	public static int detailAction = 2131367006;
	/**
	 * detailFirstFragment, detailSecondFragment and detailThirdFragment hold 2131367007 to
	 * 2131367009, the same values as paymentDetailsContainer, extensionContainer and
	 * termsContainer, so each pair is interchangeable wherever only the number is used.
	 */
	public static int detailFirstFragment = 2131367007;
	public static int detailSecondFragment = 2131367008;
	public static int detailThirdFragment = 2131367009;
	public static int viewIdExpandableTitle = 2131367010;
	public static int viewIdExpandableText = 2131367011;
	public static int viewIdToggleButton = 2131367012;
	public static int viewIdArrowImage = 2131367013;
	public static int viewIdOnboardingAction = 2131367014;
	public static int viewIdOnboardingDots = 2131367015;
	public static int viewIdOnboardingPager = 2131367016;
	public static int onboardingPrimaryButton = 2131367017;
	public static int onboardingContent = 2131367018;
	public static int onboardingIcon = 2131367019;
	public static int onboardingPageDots = 2131367020;
	public static int onboardingNextButton = 2131367021;
	public static int onboardingSkipButton = 2131367022;
	public static int onboardingTitle = 2131367023;
	public static int onboardingPager = 2131367024;
	public static int pagerSubtitle = 2131367025;
	public static int paginationDots = 2131367026;
	public static int emptyText = 2131367027;
	public static int separator = 2131366990;
	public static int actionText = 2131367028;
	/**
	 * paymentMethodIcon, paymentMethodSubtitle and paymentMethodTitle open a range from 2131369476
	 * that later fields fill without a gap up to 2131369522: map_container takes 2131369479, the
	 * block from APPOINTMENT_DETAILS_CONTAINER to wallet_item_title 2131369480 to 2131369513, the
	 * category fields 2131369514 to 2131369516 and the chatMessage fields 2131369517 to
	 * 2131369522.
	 */
	public static int paymentMethodIcon = 2131369476;
	public static int paymentMethodSubtitle = 2131369477;
	public static int paymentMethodTitle = 2131369478;
	public static int firstInput = 2131367029;
	public static int secondInput = 2131367030;
	public static int formList = 2131367031;
	public static int formActionButton = 2131367032;
	public static int primarySwitch = 2131367033;
	public static int secondarySwitch = 2131367034;
	public static int noteInput = 2131367035;
	public static int summaryText = 2131367036;
	public static int commentInput = 2131367037;
	public static int footerLayout = 2131367038;
	public static int footerDivider = 2131367039;
	public static int formHeader = 2131367040;
	public static int formInput = 2131367041;
	public static int formCounter = 2131367042;
	public static int viewIdComposerTitle = 2131367043;
	public static int viewIdComposerBody = 2131367044;
	public static int viewIdAttachmentList = 2131367045;
	public static int viewIdComposerMessage = 2131367046;
	public static int viewIdComposerSend = 2131367047;
	public static int viewIdComposerPreview = 2131367048;
	public static int viewIdComposerSubject = 2131367049;
	public static int viewIdComposerCounter = 2131367050;
	public static int nameField = 2131367051;
	public static int emailField = 2131367052;
	public static int inputContainer = 2131367053;
	public static int profileTitle = 2131367054;
	public static int extraContent = 2131367055;
	public static int profileProgressBar = 2131367056;
	public static int profileLinearLayout = 2131367057;
	public static int profileTextView = 2131367058;
	public static int searchInput = 2131367059;
	public static int resultsLabel = 2131367060;
	public static int resultsList = 2131367061;
	public static int clearSearch = 2131367062;
	public static int tagFlow = 2131367063;
	public static int tagAddButton = 2131367064;
	public static int tagRemoveButton = 2131367065;
	public static int tagInputText = 2131367066;
	public static int tagTitleText = 2131367067;
	public static int tagOptionsLayout = 2131367068;
	public static int tagLabelText = 2131367069;
	public static int tagHintText = 2131367070;
	/**
	 * dayContainer to participantStatus hold 2131367937 to 2131367954 in line order, continuing
	 * from textItem; therapistNameText, secondActionButton, treatmentText, the order fields and
	 * the slot fields, declared in scattered places, extend the same range up to 2131367968.
	 */
	public static int dayContainer = 2131367937;
	public static int dayIndicator = 2131367938;
	public static int dayName = 2131367939;
	public static int dayNumber = 2131367940;
	public static int productImage = 2131367941;
	public static int productName = 2131367942;
	public static int productPrice = 2131367943;
	public static int productQuantityBadge = 2131367944;
	public static int productVolume = 2131367945;
	public static int viewIdIcon = 2131367946;
	public static int viewIdLabel = 2131367947;
	public static int viewIdSelectedIndicator = 2131367948;
	public static int participantAudioIcon = 2131367949;
	public static int participantAvatar = 2131367950;
	public static int participantInitials = 2131367951;
	public static int participantName = 2131367952;
	public static int participantSignalQuality = 2131367953;
	public static int participantStatus = 2131367954;
	/**
	 * map_container is written in snake_case like a handful of other fields here, but it is an
	 * ordinary mutable int; its value 2131369479 sits between paymentMethodTitle and
	 * APPOINTMENT_DETAILS_CONTAINER.
	 */
	public static int map_container = 2131369479;
	/**
	 * detailTopBar through webPageWebView hold 2131367078 to 2131367178 in line order, except
	 * submitButton (2131366981), toolbarContainer (2131366476) and tooltip (2131366988), which
	 * come from the earlier block.
	 */
	public static int detailTopBar = 2131367078;
	public static int detailContainer = 2131367079;
	public static int detailBodyFragment = 2131367080;
	public static int detailActionLabel = 2131367081;
	public static int detailScrollView = 2131367082;
	public static int detailSpacer = 2131367083;
	public static int detailShadow = 2131367084;
	public static int detailBottomShadow = 2131367085;
	public static int detailSheetFragment = 2131367086;
	public static int detailProgressBar = 2131367087;
	public static int detailTopFragment = 2131367088;
	public static int detailMiddleFragment = 2131367089;
	public static int detailBottomFragment = 2131367090;
	public static int viewIdListItem = 2131367091;
	public static int viewIdLinesList = 2131367092;
	public static int viewIdLinesLoadingBar = 2131367093;
	public static int viewIdEmptyText = 2131367094;
	public static int relativeLayout = 2131367095;
	public static int listFooter = 2131367096;
	public static int listDefault = 2131367097;
	public static int materialButton = 2131367098;
	public static int listExtra = 2131367099;
	public static int listsContainer = 2131367100;
	public static int listsFlow = 2131367101;
	public static int firstLine = 2131367102;
	public static int secondLine = 2131367103;
	public static int listsFrame = 2131367104;
	public static int listsClose = 2131367105;
	public static int listsStartButton = 2131367106;
	public static int listsCenterButton = 2131367107;
	public static int phoneInput = 2131367108;
	public static int phoneProgressBar = 2131367109;
	public static int phoneRecyclerView = 2131367110;
	/**
	 * submitButton holds 2131366981, next to footer's 2131366982, rather than a value in the
	 * 21313671xx run of phone fields around it.
	 */
	public static int submitButton = 2131366981;
	public static int phoneTextView = 2131367111;
	public static int phoneLinearLayout = 2131367112;
	public static int listButton = 2131367113;
	public static int listContent = 2131367114;
	public static int listTitle = 2131367115;
	public static int progressList = 2131367116;
	public static int endBar = 2131367117;
	public static int reversedTitle = 2131367118;
	public static int reversedList = 2131367119;
	public static int screenConstraintLayout = 2131367120;
	public static int screenFragmentContainer = 2131367121;
	/**
	 * toolbarContainer holds 2131366476, from the early block near backButton and primaryButton,
	 * while toolbarTopSection and toolbarBottomSection continue at 2131367122 and 2131367123.
	 */
	public static int toolbarContainer = 2131366476;
	public static int toolbarTopSection = 2131367122;
	public static int toolbarBottomSection = 2131367123;
	public static int contentContainer = 2131367124;
	public static int contentActionButton = 2131367125;
	public static int linkText = 2131367126;
	public static int drawerFragmentContainer = 2131367127;
	public static int headerTitle = 2131367128;
	public static int topNavBar = 2131367129;
	public static int detailFirstLayout = 2131367130;
	public static int detailFirstButton = 2131367131;
	public static int detailSecondButton = 2131367132;
	public static int detailThirdButton = 2131367133;
	public static int detailSecondDivider = 2131367134;
	public static int detailThirdDivider = 2131367135;
	public static int detailSecondLayout = 2131367136;
	public static int detailFourthFragment = 2131367137;
	public static int detailThirdLayout = 2131367138;
	public static int detailIconBlock = 2131367139;
	public static int detailFirstList = 2131367140;
	public static int detailSecondList = 2131367141;
	public static int shimmerScreenFrame = 2131367142;
	public static int shimmerScreenShimmerLayout = 2131367143;
	public static int shimmerScreenFragmentOne = 2131367144;
	public static int shimmerScreenFragmentTwo = 2131367145;
	public static int shimmerScreenLayoutOne = 2131367146;
	public static int shimmerScreenLayoutTwo = 2131367147;
	public static int shimmerScreenActionButton = 2131367148;
	public static int shimmerScreenListOne = 2131367149;
	public static int shimmerScreenListTwo = 2131367150;
	public static int shimmerScreenTooltip = 2131367151;
	public static int shimmerScreenFragmentThree = 2131367152;
	public static int shimmerScreenFragmentFour = 2131367153;
	public static int shimmerScreenFragmentFive = 2131367154;
	public static int therapistsRebook = 2131367155;
	public static int tooltipCentered = 2131367156;
	public static int tooltipContainer = 2131367157;
	/**
	 * tooltip holds 2131366988, one below tooltipIcon (2131366989), not a value from the
	 * tooltipCentered and tooltipContainer run at 2131367156 and 2131367157.
	 */
	public static int tooltip = 2131366988;
	public static int resultsLayout = 2131367158;
	public static int searchResultsList = 2131367159;
	public static int searchFooter = 2131367160;
	public static int emptyView = 2131367161;
	public static int dividerBottom = 2131367162;
	public static int topBarDialogAction = 2131367163;
	public static int topBarDialogMessage = 2131367164;
	public static int topBarDialogBar = 2131367165;
	public static int leftButton = 2131367166;
	public static int rightButton = 2131367167;
	public static int viewIdTopBarScreenAction = 2131367168;
	public static int viewIdTopBarScreenFirstPanel = 2131367169;
	public static int viewIdTopBarScreenFirstLabel = 2131367170;
	public static int viewIdTopBarScreenSecondPanel = 2131367171;
	public static int viewIdTopBarScreenSecondLabel = 2131367172;
	public static int viewIdTopBarScreenItemList = 2131367173;
	public static int viewIdTopBarScreenLoading = 2131367174;
	public static int viewIdTopBar = 2131367175;
	public static int webPageProgress = 2131367176;
	public static int webPageTopBar = 2131367177;
	public static int webPageWebView = 2131367178;
	/**
	 * initials, status and action, with the three badge fields, hold 2131369992 to 2131369997;
	 * filterContainer, declared near the end, takes 2131369998.
	 */
	public static int initials = 2131369992;
	public static int status = 2131369993;
	public static int action = 2131369994;
	public static int status_badge = 2131369995;
	public static int default_badge = 2131369996;
	public static int booked_badge = 2131369997;
	/**
	 * secondActionButton holds 2131367956, inside the range that dayContainer to participantStatus
	 * began, while the fields declared around it hold 2131369997 and 2131369480.
	 */
	public static int secondActionButton = 2131367956;
	/**
	 * APPOINTMENT_DETAILS_CONTAINER and CANCELLATION_CONTAINER use upper-case names, yet like
	 * every field here they are non-final and can be reassigned. From them down to
	 * wallet_item_title the names are in character-code order (upper case before lower case) and
	 * the values rise by one per field, from 2131369480 to 2131369513, so a name's sorted position
	 * gives its value.
	 */
	public static int APPOINTMENT_DETAILS_CONTAINER = 2131369480;
	public static int CANCELLATION_CONTAINER = 2131369481;
	public static int address_selected = 2131369482;
	public static int address_type = 2131369483;
	public static int cancelledLabel = 2131369484;
	public static int chatOptionFirstAvatar = 2131369485;
	public static int chatOptionFirstName = 2131369486;
	public static int chatOptionSecondAvatar = 2131369487;
	public static int chatOptionSecondName = 2131369488;
	public static int chatOptionSingleAvatar = 2131369489;
	public static int chatOptionSingleName = 2131369490;
	public static int chatOptionTitle = 2131369491;
	public static int container = 2131369492;
	public static int coupleLabel = 2131369493;
	public static int dayText = 2131369494;
	public static int dialogProgressText = 2131369495;
	public static int durationText = 2131369496;
	public static int filterChipLabel = 2131369497;
	public static int filterOptionCheckBox = 2131369498;
	public static int filterOptionLabel = 2131369499;
	public static int full_address = 2131369500;
	public static int monthText = 2131369501;
	public static int ratingContainer = 2131369502;
	public static int rebookButton = 2131369503;
	public static int secondDurationText = 2131369504;
	public static int secondRatingText = 2131369505;
	public static int therapistImage = 2131369506;
	public static int therapistName = 2131369507;
	public static int unknownLabel = 2131369508;
	public static int wallet_item_description = 2131369509;
	public static int wallet_item_expiry_date = 2131369510;
	public static int wallet_item_image = 2131369511;
	public static int wallet_item_row = 2131369512;
	public static int wallet_item_title = 2131369513;
	/**
	 * timeSlotGrid resumes the 21313671xx run at 2131367179, one above webPageWebView, and the
	 * fields from basketButton to the viewIdTimePicker group carry on upward to 2131367256, apart
	 * from containerLayout and headerSubtitle.
	 */
	public static int timeSlotGrid = 2131367179;
	public static int basketButton = 2131367180;
	/**
	 * containerLayout holds 2131367077, which places it with headerSubtitle (2131367075) and
	 * detailTopBar (2131367078) rather than with the country-form fields beside it.
	 */
	public static int containerLayout = 2131367077;
	public static int countryFormFirstInput = 2131367181;
	public static int countryFormSecondInput = 2131367182;
	public static int countryFormCountryInput = 2131367183;
	public static int countryFormDivider = 2131367184;
	public static int countryFormTitle = 2131367185;
	public static int countryFormSubtitle = 2131367186;
	public static int countryFormEmailInput = 2131367187;
	public static int countryFormContainer = 2131367188;
	public static int loadingOverlay = 2131367189;
	public static int loadingLogo = 2131367190;
	public static int loadingDotOne = 2131367191;
	public static int loadingDotTwo = 2131367192;
	public static int loadingDotThree = 2131367193;
	public static int loadingDotFour = 2131367194;
	public static int loadingDotFive = 2131367195;
	public static int loadingText = 2131367196;
	public static int pagerProgressBar = 2131367197;
	public static int pagerScrollView = 2131367198;
	public static int pagerRecycler = 2131367199;
	public static int viewIdContentFrame = 2131367200;
	public static int viewIdLoadingBar = 2131367201;
	public static int viewIdContentPager = 2131367202;
	public static int productFormLayout = 2131367203;
	public static int productCloseButton = 2131367204;
	public static int productSeparator = 2131367205;
	public static int productInput = 2131367206;
	public static int productInfoLayout = 2131367207;
	public static int productTags = 2131367208;
	public static int productHint = 2131367209;
	public static int productBottomLayout = 2131367210;
	public static int productHeader = 2131367211;
	public static int productRating = 2131367212;
	public static int productCartButton = 2131367213;
	public static int profileHeader = 2131367214;
	public static int profileBio = 2131367215;
	public static int profileBanner = 2131367216;
	public static int profileFragmentContainer = 2131367217;
	public static int profilePosts = 2131367218;
	public static int profileStatus = 2131367219;
	public static int profileFollowers = 2131367220;
	public static int profileFollowing = 2131367221;
	public static int filterButton = 2131367222;
	public static int shareButton = 2131367223;
	public static int inviteButton = 2131367224;
	public static int ctaButton = 2131367225;
	public static int infoButton = 2131367226;
	public static int headerSubtitle = 2131367075;
	public static int rewardButton = 2131367227;
	public static int dismissButton = 2131367228;
	public static int bonusFirst = 2131367229;
	public static int bonusSecond = 2131367230;
	public static int bonusThird = 2131367231;
	public static int heroImage = 2131367232;
	public static int bodyText = 2131367233;
	public static int footnoteText = 2131367234;
	public static int codeText = 2131367235;
	public static int helpButton = 2131367236;
	public static int infoText = 2131367237;
	public static int layoutContent = 2131367238;
	public static int divider1 = 2131367239;
	public static int layoutFooter = 2131367240;
	public static int divider2 = 2131367241;
	public static int layoutSection = 2131367242;
	public static int divider3 = 2131367243;
	public static int refundView = 2131367244;
	public static int buttonLayout = 2131367245;
	public static int countryForm = 2131367246;
	public static int specialityRetryButton = 2131367247;
	public static int specialityList = 2131367248;
	public static int specialityLoadingBar = 2131367249;
	public static int specialityBanner = 2131367250;
	public static int specialitySecondList = 2131367251;
	public static int specialityContainer = 2131367252;
	public static int viewIdTimePickerAction = 2131367253;
	public static int viewIdTimeGrid = 2131367254;
	public static int viewIdTimePickerTitle = 2131367255;
	public static int viewIdTimePickerFooter = 2131367256;
	/**
	 * usernameInput is written in hexadecimal: 0x7f0a1c00 equals 2131368960 in decimal and
	 * passwordInput's 0x7f0a1c01 equals 2131368961, so both compare and sort together with the
	 * decimal fields. Every value in the class lies between 2131361792 (0x7f0a0000) and 2131427327
	 * (0x7f0affff), and these two fit that range as well.
	 */
	public static int usernameInput = 0x7f0a1c00;
	public static int passwordInput = 0x7f0a1c01;
	/**
	 * paymentDetailsContainer, extensionContainer and termsContainer reuse 2131367007 to
	 * 2131367009 from detailFirstFragment, detailSecondFragment and detailThirdFragment;
	 * clearButton below resumes the run at 2131367257.
	 */
	public static int paymentDetailsContainer = 2131367007;
	public static int extensionContainer = 2131367008;
	public static int termsContainer = 2131367009;
	public static int clearButton = 2131367257;
	public static int searchContainer = 2131367258;
	public static int searchButton = 2131367259;
	public static int progress = 2131367260;
	/**
	 * label holds 2131366411 from the early block, while list beside it holds 2131367261.
	 */
	public static int label = 2131366411;
	public static int list = 2131367261;
	public static int notAvailableOverlay = 2131367262;
	public static int therapistRating = 2131367263;
	public static int favouriteButton = 2131367264;
	public static int appointmentDetails = 2131367265;
	public static int appointmentTreatment = 2131367266;
	public static int otherAppointmentTreatmentsCount = 2131367267;
	public static int appointmentDuration = 2131367268;
	public static int requestAvailabilityTag = 2131367269;
	public static int requestToBookButton = 2131367270;
	public static int requestToBookCancel = 2131367271;
    /**
     * categoryName, categoryPricing and categoryImage hold 2131369514 to 2131369516, the three
     * values directly above wallet_item_title.
     */
    public static int categoryName = 2131369514;
    public static int categoryPricing = 2131369515;
    public static int categoryImage = 2131369516;
	public static int content = 2131367272;
	public static int loading = 2131367273;
	/**
	 * userTyping and its three dot fields take 2131367274 to 2131367277 in line order, so
	 * userTypingDotN equals 2131367274 plus N.
	 */
	public static int userTyping = 2131367274;
	public static int userTypingDot1 = 2131367275;
	public static int userTypingDot2 = 2131367276;
	public static int userTypingDot3 = 2131367277;
	public static int enablePushNotificationsPrompt = 2131367278;
	public static int callBtnTooltip = 2131367279;
	public static int messageInputContainerShadows = 2131367280;
	public static int messageInputContainer = 2131367281;
	public static int input = 2131367282;
	public static int sendBtn = 2131367283;
	public static int promoCodeBackButton = 2131367284;
	public static int promoCodeInput = 2131367285;
	public static int rebookDescription = 2131367286;
	public static int rebookCancellationLink = 2131367287;
	public static int rebookTreatmentAndSlotButton = 2131367288;
	public static int rebookAppointmentButton = 2131367289;
	public static int findAnotherTherapistButtonCaption = 2131367290;
	public static int shimmer = 2131367291;
	public static int treatment = 2131367292;
	public static int checkmark = 2131367293;
	public static int rvTherapists = 2131367294;
	public static int therapistsLoading = 2131367295;
	public static int tvNoTherapists = 2131367296;
	/**
	 * therapistNameText (2131367955) and treatmentText (2131367958) come from the 21313679xx
	 * range, while tvNoTherapists and doneText around them hold 2131367296 and 2131367297.
	 */
	public static int therapistNameText = 2131367955;
	public static int treatmentText = 2131367958;
	/**
	 * orderContainer through amountEditText hold 2131367959 to 2131367966 in line order, and
	 * slotTime and slotPrice, further down, take the next two values, 2131367967 and 2131367968.
	 */
	public static int orderContainer = 2131367959;
	public static int orderTherapistImage1 = 2131367960;
	public static int orderTherapistImage2 = 2131367961;
	public static int orderDate = 2131367962;
	public static int orderItems = 2131367963;
	public static int orderAddress = 2131367964;
	public static int tagText = 2131367965;
	public static int amountEditText = 2131367966;
	public static int doneText = 2131367297;
	public static int addonClose = 2131367298;
	public static int addonImage = 2131367299;
	public static int addonSelectedBadge = 2131367300;
	public static int addonName = 2131367301;
	public static int addonPrice = 2131367302;
	public static int addonDuration = 2131367303;
	public static int addonDescription = 2131367304;
	public static int addonAddButton = 2131367305;
	public static int addonRemoveButton = 2131367306;
	public static int addonCancelButton = 2131367307;
	public static int referralHeader = 2131367308;
	public static int referralInviteButton = 2131367309;
	public static int basketDetails = 2131367310;
	public static int fragmentWorkerDetails = 2131367311;
	public static int serviceItemsList = 2131367312;
	public static int basketEmptyState = 2131367313;
	public static int anyNewServiceText = 2131367314;
	public static int addTreatmentBtn = 2131367315;
	public static int basketDeleteParent = 2131367316;
	public static int clearBasketButton = 2131367317;
	public static int titleBar = 2131367318;
	public static int stickyHeader = 2131367319;
	public static int favouritesContainer = 2131367320;
	public static int slotTime = 2131367967;
	public static int slotPrice = 2131367968;
	public static int paymentMethodsAddButton = 2131367321;
	public static int investorLabel = 2131367322;
	public static int vipLabel = 2131367323;
	public static int contactSupportButton = 2131367324;
	public static int progressLayout = 2131367325;
	public static int rewardLayout = 2131367326;
	public static int membershipLayout = 2131367327;
	public static int partnerOfferContainer = 2131367328;
	public static int referBanner = 2131367329;
	public static int loyaltyReferBannerText = 2131367330;
	public static int contactPractitionerBtn = 2131367331;
	public static int therapistCardError = 2131367332;
	public static int addedToBasket = 2131367333;
	public static int blockReason = 2131367334;
	public static int forTwoPeopleLabel = 2131367335;
	public static int startsAt = 2131367336;
	public static int treatmentInfo = 2131367337;
	public static int twoCustomersCard = 2131367338;
	public static int copyCodeTextContainer = 2131367339;
	public static int copyCodeText = 2131367340;
	public static int promoModelTitle = 2131367341;
	public static int copySuccessCard = 2131367342;
	public static int therapistsFragment = 2131367343;
	public static int listTimeSlotsContainer = 2131367344;
	public static int gridTimeSlotContainer = 2131367345;
	public static int bottomSectionContainer = 2131367346;
	public static int requestAvailabilityBtn = 2131367347;
	public static int seeAllAvailable = 2131367348;
	public static int noSlotsRequestAvailabilityBtn = 2131367349;
	public static int firstLabel = 2131367350;
	public static int bookNowSection = 2131367351;
	public static int bookNowButton = 2131367352;
	public static int itemList = 2131367353;
	public static int currencyText = 2131367354;
	public static int amountText = 2131367355;
	public static int amountLayout = 2131367356;
	public static int membershipTermsCheckbox = 2131367358;
	public static int viewIdProductActionButton = 2131367359;
	public static int viewIdCloseButton = 2131367360;
	public static int viewIdProductDetailsView = 2131367361;
	public static int ecomFilterContainer = 2131367362;
	public static int ecomSummary = 2131367363;
	public static int ecomEmptyText = 2131367364;
	public static int ecomFilterBar = 2131367365;
	public static int ecomProductsList = 2131367366;
	public static int ecomReviews = 2131367367;
	public static int ecomFragmentContainer = 2131367368;
	public static int ecomBrandBanner = 2131367369;
	public static int ecomSortBar = 2131367370;
	public static int ecomFooter = 2131367371;
	public static int filterPrimaryButton = 2131367372;
	public static int filterSecondaryButton = 2131367373;
	public static int filterSecondIcon = 2131367374;
	public static int filterPills = 2131367375;
	public static int filterLabel = 2131367376;
	public static int paymentDivider = 2131367377;
	public static int paymentContainer = 2131367378;
	public static int paymentTitleText = 2131367379;
	public static int paymentSubtitleText = 2131367380;
	public static int paymentSeparator = 2131367381;
	public static int paymentHeader = 2131367382;
	public static int paymentLogoImage = 2131367383;
	public static int paymentPriceText = 2131367384;
	public static int paymentAmountText = 2131367385;
	public static int paymentDateText = 2131367386;
	public static int paymentStatusText = 2131367387;
	public static int paymentFooter = 2131367388;
	public static int paymentNoteText = 2131367389;
	public static int paymentLabelText = 2131367390;
	public static int paymentEmptyView = 2131367391;
	public static int paymentHintText = 2131367392;
	/**
	 * paymentMethodPicker holds 2131367393, which paymentPicker and bookingPaymentPicker also
	 * hold; refundContainer continues the run at 2131367394.
	 */
	public static int paymentMethodPicker = 2131367393;
	public static int refundContainer = 2131367394;
	public static int refundDivider = 2131367395;
	public static int refundPreferences = 2131367396;
	public static int refundTitle = 2131367397;
	public static int refundAmount = 2131367398;
	public static int refundNote = 2131367399;
	public static int includedLayout = 2131367400;
	/**
	 * twoLinesButton holds 2131372549, the same number as paymentActionButton, although the fields
	 * on either side hold 2131367400 and 2131367402.
	 */
	public static int twoLinesButton = 2131372549;
	public static int tipLayout = 2131367402;
	public static int tipTherapistFirst = 2131367403;
	public static int dividerTop = 2131367404;
	public static int tipTherapistSecond = 2131367405;
	public static int enabledSwitch = 2131367406;
	public static int errorText = 2131367407;
	/**
	 * footer holds 2131366982, beside submitButton's 2131366981, while errorText and
	 * productDetails around it hold 2131367407 and 2131367408.
	 */
	public static int footer = 2131366982;
	public static int productDetails = 2131367408;
	/**
	 * stepFormContainer through stepSeventhInput hold 2131367409 to 2131367423 in line order, so
	 * the numbered inputs are not evenly spaced: stepFifthInput is 2131367418, but stepSixthInput
	 * is 2131367422 after the three footer fields.
	 */
	public static int stepFormContainer = 2131367409;
	public static int stepFirstInput = 2131367410;
	public static int stepSubmitButton = 2131367411;
	public static int stepFirstList = 2131367412;
	public static int stepSecondList = 2131367413;
	public static int stepListContainer = 2131367414;
	public static int stepSecondInput = 2131367415;
	public static int stepThirdInput = 2131367416;
	public static int stepFourthInput = 2131367417;
	public static int stepFifthInput = 2131367418;
	public static int stepFooter = 2131367419;
	public static int stepFooterDivider = 2131367420;
	public static int stepFooterLabel = 2131367421;
	public static int stepSixthInput = 2131367422;
	public static int stepSeventhInput = 2131367423;
	public static int listItem = 2131367424;
	public static int infoCard = 2131367425;
	public static int specialtyText = 2131367426;
	public static int ratingCard = 2131367427;
	public static int reviewsText = 2131367428;
	public static int bookButton = 2131367429;
	public static int photoImage = 2131367430;
	public static int detailsCard = 2131367431;
	public static int contactButton = 2131367432;
	public static int addressText = 2131367433;
	public static int reviewsList = 2131367434;
	public static int availabilityText = 2131367435;
	public static int aboutText = 2131367436;
	public static int experienceText = 2131367437;
	public static int slotsList = 2131367438;
	public static int emptyCard = 2131367439;
	public static int overlay = 2131367440;
	public static int messageButton = 2131367441;
	public static int languagesText = 2131367442;
	public static int educationText = 2131367443;
	public static int feesText = 2131367444;
	public static int reviewsSection = 2131367445;
	public static int bottomSpacer = 2131367446;
	/**
	 * viewIdAvatarImage through viewIdBottomDividerView hold 2131367447 to 2131367482 in line
	 * order; numbered names do not track values, for example viewIdIconImage3 is 2131367456 while
	 * viewIdIconImage4 is 2131367460.
	 */
	public static int viewIdAvatarImage = 2131367447;
	public static int viewIdContentLayout = 2131367448;
	public static int viewIdTitleText = 2131367449;
	public static int viewIdItemList = 2131367450;
	public static int viewIdSubtitleText = 2131367451;
	public static int viewIdPrimaryButton = 2131367452;
	public static int viewIdTertiaryButton = 2131367453;
	public static int viewIdIconImage1 = 2131367454;
	public static int viewIdIconImage2 = 2131367455;
	public static int viewIdIconImage3 = 2131367456;
	public static int viewIdLabel1Text = 2131367457;
	public static int viewIdLabel2Text = 2131367458;
	public static int viewIdActionButton = 2131367459;
	public static int viewIdIconImage4 = 2131367460;
	public static int viewIdLabel3Text = 2131367461;
	public static int viewIdFooterLayout = 2131367462;
	public static int viewIdLabel4Text = 2131367463;
	public static int viewIdLabel5Text = 2131367464;
	public static int viewIdSecondList = 2131367465;
	public static int viewIdIconImage5 = 2131367466;
	public static int viewIdInfoLayout = 2131367467;
	public static int viewIdInfoText = 2131367468;
	public static int viewIdInfoImage = 2131367469;
	public static int viewIdDetailsLayout = 2131367470;
	public static int viewIdDetailsTextA = 2131367471;
	public static int viewIdDetailsTextB = 2131367472;
	public static int viewIdDividerView = 2131367473;
	public static int viewIdCancelButton = 2131367474;
	public static int viewIdConfirmButton = 2131367475;
	public static int viewIdRetryButton = 2131367476;
	public static int viewIdRefreshLayout = 2131367477;
	public static int viewIdMapIconImage = 2131367478;
	public static int viewIdMapPinImage = 2131367479;
	public static int viewIdLocationMapView = 2131367480;
	public static int viewIdRouteMapView = 2131367481;
	public static int viewIdBottomDividerView = 2131367482;
	/**
	 * The payment, sign-up, block-options and stepProgress fields continue the same run,
	 * 2131367483 to 2131367515, one per line.
	 */
	public static int paymentHeaderText = 2131367483;
	public static int paymentPrimaryButton = 2131367484;
	public static int paymentPrimaryLabel = 2131367485;
	public static int paymentSecondaryLabel = 2131367486;
	public static int paymentSecondaryButton = 2131367487;
	public static int paymentTertiaryButton = 2131367488;
	public static int paymentRecycler = 2131367489;
	public static int paymentFooterText = 2131367490;
	public static int signUpTitleText = 2131367491;
	public static int passwordLabel = 2131367492;
	public static int confirmInput = 2131367493;
	public static int confirmLabel = 2131367494;
	public static int termsCheckBox = 2131367495;
	public static int phoneLayout = 2131367496;
	public static int nextButton = 2131367497;
	public static int privacyCheckBox = 2131367498;
	public static int viewIdBlockOptions = 2131367499;
	public static int viewIdBlockOptionsAction = 2131367500;
	public static int blockOptionsListOptions = 2131367501;
	public static int blockOptionsListLoadingLayout = 2131367502;
	public static int blockOptionsListItem = 2131367503;
	public static int stepProgressTopDivider = 2131367504;
	public static int stepProgressStepContainer = 2131367505;
	public static int stepProgressBottomDivider = 2131367506;
	public static int stepProgressBottomContainer = 2131367507;
	public static int stepProgressTitle = 2131367508;
	public static int stepProgressActionButton = 2131367509;
	public static int stepProgressIncludedPanel = 2131367510;
	public static int stepProgressRecyclerView = 2131367511;
	public static int stepProgressSubtitle = 2131367512;
	public static int stepProgressStepView = 2131367513;
	public static int stepProgressLeftText = 2131367514;
	public static int stepProgressRightText = 2131367515;
	public static int productsList = 2131367516;
	/**
	 * paymentPicker reuses 2131367393 from paymentMethodPicker, while its neighbours productsList
	 * and payLabel hold 2131367516 and 2131367518.
	 */
	public static int paymentPicker = 2131367393;
	public static int payLabel = 2131367518;
	public static int extraList = 2131367519;
	public static int relatedList = 2131367520;
	public static int paymentCloseButton = 2131367521;
	public static int loadingView = 2131367522;
	public static int bannerStatusText = 2131367523;
	public static int ecomStatusBanner = 2131367524;
	public static int helpArticlesList = 2131367525;
	public static int helpArticlesContact = 2131367526;
	public static int viewIdHelpActionButton = 2131367527;
	public static int viewIdHelpListTitle = 2131367528;
	public static int viewIdHelpArticlesList = 2131367529;
	public static int viewIdHelpListSecondButton = 2131367530;
	/**
	 * discountCard to addDiscountRow take 2131368449 to 2131368454, the six values right after
	 * name's 2131368448.
	 */
	public static int discountCard = 2131368449;
	public static int discountImage = 2131368450;
	public static int discountTitle = 2131368451;
	public static int discountDescription = 2131368452;
	public static int discountExpiry = 2131368453;
	public static int addDiscountRow = 2131368454;
    /**
     * transactionDescription through rating_issue_text hold 2131372544 to 2131372554 in line
     * order, with paymentActionButton at 2131372549 matching twoLinesButton.
     */
    public static int transactionDescription = 2131372544;
    public static int transactionBalance = 2131372545;
    public static int aboutToExpire = 2131372546;
    public static int transactionExpiry = 2131372547;
    public static int list_picker_item_title = 2131372548;
    public static int paymentActionButton = 2131372549;
    public static int paymentPrimaryText = 2131372550;
    public static int paymentSecondaryText = 2131372551;
    public static int portfolioImage = 2131372552;
    public static int quantityLabel = 2131372553;
    public static int rating_issue_text = 2131372554;
    /**
     * countryBalance to optionsContainer take 2131370496 to 2131370499 in line order.
     */
    public static int countryBalance = 2131370496;
    public static int flagImageView = 2131370497;
    public static int membershipPlansContainer = 2131370498;
    public static int optionsContainer = 2131370499;
    /**
     * filterContainer holds 2131369998, one above booked_badge.
     */
    public static int filterContainer = 2131369998;
    /**
     * The chatMessage fields take 2131369517 to 2131369522, directly above categoryImage's
     * 2131369516.
     */
    public static int chatMessageAvatar = 2131369517;
    public static int chatMessageSenderName = 2131369518;
    public static int chatMessageTime = 2131369519;
    public static int chatMessageText = 2131369520;
    public static int chatMessageErrorIcon = 2131369521;
    public static int chatMessageDate = 2131369522;
    /**
     * customAmountInput holds 2131370007, between the 21313699xx badge values and countryBalance's
     * 2131370496.
     */
    public static int customAmountInput = 2131370007;
    /**
     * optionsList through categoriesListTitle hold 2131368460 to 2131368467 in line order, a
     * little above addDiscountRow's 2131368454.
     */
    public static int optionsList = 2131368460;
    public static int datesLoading = 2131368461;
    public static int datesError = 2131368462;
    public static int datesList = 2131368463;
    public static int currentMonth = 2131368464;
    public static int previousButton = 2131368465;
    public static int categoriesList = 2131368466;
    public static int categoriesListTitle = 2131368467;
    public static int appointmentConfirmationBinding = 2131371525;
    public static int appointmentCancelledText = 2131371526;
    public static int appointmentActionsSection = 2131371527;
    public static int appointmentPrimaryButton = 2131371528;
    public static int appointmentCancellationButton = 2131371529;
    public static int appointmentEditButton = 2131371530;
    public static int appointmentCancelAppointmentButton = 2131371531;
    public static int appointmentCancelledByTherapistSection = 2131371532;
    public static int appointmentTreatmentReportsSection = 2131371533;
    public static int appointmentReportPrompt = 2131371534;
    public static int appointmentReviewSection = 2131371535;
    public static int appointmentInviteFriendsSection = 2131371536;
    public static int appointmentJoinCallButton = 2131371537;
    public static int appointmentShareCallButton = 2131371538;
    public static int appointmentOrderItemsSection = 2131371539;
    public static int appointmentEcomProductsView = 2131371540;
    public static int appointmentLeaveReviewSection = 2131371541;
    public static int appointmentLeaveReviewButton = 2131371542;
    public static int appointmentReportButton = 2131371543;
    public static int appointmentShareLinkButton = 2131371544;
    public static int bookingTitle = 2131371545;
    public static int bookingBackButton = 2131371546;
    public static int bookingSummaryView = 2131371547;
    public static int bookingContent = 2131371548;
    public static int bookingDivider = 2131371549;
    public static int bookingIncludedBar = 2131371550;
    public static int bookingSubtitle = 2131371551;
    public static int bookingHeader = 2131371552;
    public static int bookingHeading = 2131371553;
    public static int bookingCloseButton = 2131371554;
    public static int bookingBanner = 2131371555;
    public static int bookingBannerContainer = 2131371556;
    public static int bookingPrice = 2131371557;
    public static int bookingPaymentContainer = 2131371558;
    public static int bookingPaymentLabel = 2131371559;
    public static int bookingPaymentHint = 2131371560;
    public static int bookingPaymentDivider = 2131371561;
    public static int bookingPhoneInput = 2131371562;
    public static int bookingPhoneContainer = 2131371563;
    public static int bookingPhoneLabel = 2131371564;
    public static int bookingPhoneHint = 2131371565;
    public static int bookingPhoneDivider = 2131371566;
    public static int bookingDetailsLayout = 2131371567;
    public static int bookingDetailsTitle = 2131371568;
    public static int bookingDetailsContainer = 2131371569;
    public static int bookingDetailsDivider = 2131371570;
    public static int bookingLogo = 2131371571;
    public static int bookingScrollView = 2131371572;
    public static int bookingFooter = 2131371573;
    public static int bookingTotalLabel = 2131371574;
    public static int bookingTotalValue = 2131371575;
    public static int bookingTotalHint = 2131371576;
    public static int bookingTotalLayout = 2131371577;
    public static int bookingItemList = 2131371578;
    public static int bookingEmpty = 2131371579;
    public static int bookingPaymentPicker = 2131367393;
    public static int pickerBackButton = 2131371580;
    public static int pickerDateTime = 2131371581;
    public static int pickerTitle = 2131371582;
    public static int pickerScrollView = 2131371583;
    public static int viewIdHelpArticle = 2131371584;
    public static int actionBar = 2131371585;
    public static int helpArticle = 2131371586;
    public static int viewIdAddons = 2131371587;
    public static int viewIdBasketDivider = 2131371588;
    public static int viewIdBasketBackButton = 2131371589;
    public static int viewIdBasketActionButton = 2131371590;
    public static int viewIdBasketItemList = 2131371591;
    public static int viewIdBasketItemContainer = 2131371592;
    public static int viewIdBasketHeader = 2131371593;
    public static int viewIdBasketSecondList = 2131371594;
    public static int viewIdBasketSecondContainer = 2131371595;
    public static int dateTimePicker = 2131371596;
    public static int therapistSubtitle = 2131372032;
    public static int unavailableOverlay = 2131372033;
    public static int basketProductName = 2131371597;
    public static int basketProductQuantity = 2131371598;
    public static int basketProductPrice = 2131371599;
    public static int basketProductDetails = 2131371600;
    public static int basketProductRemove = 2131371601;
    public static int basketProductAdd = 2131371602;
    public static int shippingLineTitle = 2131371603;
    public static int shippingLineSubtitle = 2131371604;
    public static int shippingLineTotal = 2131371605;
    public static int paymentGooglePayButton = 2131372578;
    public static int paymentActionContainer = 2131372579;
    public static int referralInvitesContainer = 2131375360;
}
