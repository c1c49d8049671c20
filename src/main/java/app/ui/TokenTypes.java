/*
 * Declares a flat table of int token-type codes as interface constants, so classes that implement
 * or refer to TokenTypes can use them by name. Values run from 1 to 227 and each appears once; 0,
 * 2, 69, 72, 90 and 113 to 115 are left unassigned. Most codes are named only by their number as
 * TOKEN_n, with n equal to the value, while a few carry descriptive names in their slots. As
 * compile-time constants, the values are copied into every class that uses them, so a renumbering
 * takes effect only after those classes are recompiled.
 */
package app.ui;

public interface TokenTypes {
	/**
	 * EOF here is 1, unlike the private EOF of -1 in SqlLexer3, so the two constants are not
	 * interchangeable.
	 */
	public final static int EOF = 1;
	/**
	 * Code 2 is skipped, so NULL_TREE_LOOKAHEAD sits at 3 and the numbered run starts at 4.
	 */
	public final static int NULL_TREE_LOOKAHEAD = 3;
	public final static int TOKEN_4 = 4;
	public final static int TOKEN_5 = 5;
	public final static int TOKEN_6 = 6;
	public final static int TOKEN_7 = 7;
	public final static int TOKEN_8 = 8;
	public final static int TOKEN_9 = 9;
	public final static int TOKEN_10 = 10;
	public final static int TOKEN_11 = 11;
	public final static int TOKEN_12 = 12;
	public final static int TOKEN_13 = 13;
	public final static int TOKEN_14 = 14;
	public final static int TOKEN_15 = 15;
	public final static int TOKEN_16 = 16;
	public final static int TOKEN_17 = 17;
	public final static int TOKEN_18 = 18;
	public final static int TOKEN_19 = 19;
	/**
	 * FUNCTION takes slot 20 inside the numbered run, so no TOKEN_20 exists.
	 */
	public final static int FUNCTION = 20;
	public final static int TOKEN_21 = 21;
	public final static int TOKEN_22 = 22;
	/**
	 * MULTIPLY (23) and ASTERISK (111) are distinct codes, so a check against one does not match a
	 * token carrying the other.
	 */
	public final static int MULTIPLY = 23;
	public final static int TOKEN_24 = 24;
	public final static int TOKEN_25 = 25;
	public final static int TOKEN_26 = 26;
	public final static int TOKEN_27 = 27;
	public final static int TOKEN_28 = 28;
	public final static int TOKEN_29 = 29;
	public final static int TOKEN_30 = 30;
	public final static int TOKEN_31 = 31;
	/**
	 * The punctuation names SEMI (32), DOT (35), COMMA (44) and COLON (50) are scattered rather
	 * than contiguous, so they cannot be tested as one range.
	 */
	public final static int SEMI = 32;
	public final static int TOKEN_33 = 33;
	public final static int TOKEN_34 = 34;
	public final static int DOT = 35;
	public final static int TOKEN_36 = 36;
	public final static int TOKEN_37 = 37;
	public final static int TOKEN_38 = 38;
	public final static int TOKEN_39 = 39;
	/**
	 * The LITERAL_ names keep their lower-case endings, as do LITERAL_exception at 49 and
	 * LITERAL_group at 193, and code must use that exact spelling.
	 */
	public final static int LITERAL_default = 40;
	public final static int TOKEN_41 = 41;
	public final static int TOKEN_42 = 42;
	public final static int TOKEN_43 = 43;
	public final static int COMMA = 44;
	public final static int TOKEN_45 = 45;
	public final static int TOKEN_46 = 46;
	public final static int TOKEN_47 = 47;
	public final static int TOKEN_48 = 48;
	public final static int LITERAL_exception = 49;
	public final static int COLON = 50;
	public final static int TOKEN_51 = 51;
	public final static int TOKEN_52 = 52;
	public final static int TOKEN_53 = 53;
	public final static int TOKEN_54 = 54;
	public final static int TOKEN_55 = 55;
	public final static int TOKEN_56 = 56;
	public final static int TOKEN_57 = 57;
	public final static int NUMBER = 58;
	public final static int TOKEN_59 = 59;
	public final static int TOKEN_60 = 60;
	public final static int TOKEN_61 = 61;
	public final static int TOKEN_62 = 62;
	public final static int TOKEN_63 = 63;
	public final static int TOKEN_64 = 64;
	public final static int TOKEN_65 = 65;
	public final static int TOKEN_66 = 66;
	public final static int TOKEN_67 = 67;
	public final static int TOKEN_68 = 68;
	/**
	 * 69 is not assigned, so TOKEN_70 directly follows TOKEN_68; 72 is likewise skipped two lines
	 * below.
	 */
	public final static int TOKEN_70 = 70;
	public final static int TOKEN_71 = 71;
	public final static int TOKEN_73 = 73;
	public final static int TOKEN_74 = 74;
	public final static int TOKEN_75 = 75;
	public final static int PERCENTAGE = 76;
	public final static int TOKEN_77 = 77;
	public final static int TOKEN_78 = 78;
	public final static int TOKEN_79 = 79;
	public final static int TOKEN_80 = 80;
	public final static int TOKEN_81 = 81;
	public final static int TOKEN_82 = 82;
	public final static int TOKEN_83 = 83;
	public final static int TOKEN_84 = 84;
	public final static int TOKEN_85 = 85;
	public final static int TOKEN_86 = 86;
	public final static int TOKEN_87 = 87;
	public final static int TOKEN_88 = 88;
	public final static int TOKEN_89 = 89;
	/**
	 * 90 is not assigned, so TOKEN_91 follows TOKEN_89.
	 */
	public final static int TOKEN_91 = 91;
	public final static int TOKEN_92 = 92;
	public final static int TOKEN_93 = 93;
	public final static int TOKEN_94 = 94;
	/**
	 * PLUS (95) and MINUS (96) are adjacent, while MULTIPLY and DIVIDE sit far apart at 23 and
	 * 112.
	 */
	public final static int PLUS = 95;
	public final static int MINUS = 96;
	public final static int TOKEN_97 = 97;
	public final static int TOKEN_98 = 98;
	public final static int TOKEN_99 = 99;
	public final static int TOKEN_100 = 100;
	public final static int TOKEN_101 = 101;
	public final static int TOKEN_102 = 102;
	public final static int TOKEN_103 = 103;
	public final static int TOKEN_104 = 104;
	public final static int TOKEN_105 = 105;
	public final static int TOKEN_106 = 106;
	public final static int TOKEN_107 = 107;
	public final static int TOKEN_108 = 108;
	public final static int TOKEN_109 = 109;
	public final static int TOKEN_110 = 110;
	public final static int ASTERISK = 111;
	public final static int DIVIDE = 112;
	/**
	 * Codes 113 to 115 are unassigned, so QUOTED_STRING at 116 follows DIVIDE at 112.
	 */
	public final static int QUOTED_STRING = 116;
	public final static int TOKEN_117 = 117;
	public final static int TOKEN_118 = 118;
	public final static int TOKEN_119 = 119;
	public final static int TOKEN_120 = 120;
	public final static int TOKEN_121 = 121;
	public final static int TOKEN_122 = 122;
	public final static int TOKEN_123 = 123;
	public final static int TOKEN_124 = 124;
	public final static int TOKEN_125 = 125;
	public final static int TOKEN_126 = 126;
	public final static int TOKEN_127 = 127;
	public final static int TOKEN_128 = 128;
	public final static int TOKEN_129 = 129;
	public final static int TOKEN_130 = 130;
	public final static int TOKEN_131 = 131;
	public final static int TOKEN_132 = 132;
	public final static int TOKEN_133 = 133;
	public final static int TOKEN_134 = 134;
	public final static int TOKEN_135 = 135;
	public final static int TOKEN_136 = 136;
	public final static int TOKEN_137 = 137;
	public final static int TOKEN_138 = 138;
	public final static int TOKEN_139 = 139;
	public final static int TOKEN_140 = 140;
	public final static int TOKEN_141 = 141;
	public final static int TOKEN_142 = 142;
	public final static int TOKEN_143 = 143;
	public final static int TOKEN_144 = 144;
	public final static int TOKEN_145 = 145;
	public final static int TOKEN_146 = 146;
	public final static int TOKEN_147 = 147;
	public final static int TOKEN_148 = 148;
	public final static int TOKEN_149 = 149;
	public final static int TOKEN_150 = 150;
	public final static int TOKEN_151 = 151;
	public final static int TOKEN_152 = 152;
	public final static int TOKEN_153 = 153;
	public final static int TOKEN_154 = 154;
	public final static int TOKEN_155 = 155;
	public final static int TOKEN_156 = 156;
	public final static int TOKEN_157 = 157;
	public final static int TOKEN_158 = 158;
	public final static int TOKEN_159 = 159;
	public final static int TOKEN_160 = 160;
	public final static int TOKEN_161 = 161;
	public final static int TOKEN_162 = 162;
	public final static int TOKEN_163 = 163;
	public final static int TOKEN_164 = 164;
	public final static int TOKEN_165 = 165;
	public final static int TOKEN_166 = 166;
	public final static int TOKEN_167 = 167;
	public final static int TOKEN_168 = 168;
	public final static int TOKEN_169 = 169;
	public final static int TOKEN_170 = 170;
	public final static int TOKEN_171 = 171;
	public final static int TOKEN_172 = 172;
	public final static int TOKEN_173 = 173;
	public final static int TOKEN_174 = 174;
	public final static int TOKEN_175 = 175;
	public final static int TOKEN_176 = 176;
	public final static int TOKEN_177 = 177;
	public final static int TOKEN_178 = 178;
	public final static int TOKEN_179 = 179;
	public final static int TOKEN_180 = 180;
	public final static int TOKEN_181 = 181;
	public final static int TOKEN_182 = 182;
	public final static int TOKEN_183 = 183;
	/**
	 * The comparison names are not one unbroken run: EQ, LT and GT take 184 to 186, TOKEN_187 sits
	 * between, and LE and GE take 188 and 189.
	 */
	public final static int EQ = 184;
	public final static int LT = 185;
	public final static int GT = 186;
	public final static int TOKEN_187 = 187;
	public final static int LE = 188;
	public final static int GE = 189;
	public final static int TOKEN_190 = 190;
	public final static int TOKEN_191 = 191;
	public final static int TOKEN_192 = 192;
	public final static int LITERAL_group = 193;
	public final static int TOKEN_194 = 194;
	public final static int TOKEN_195 = 195;
	public final static int TOKEN_196 = 196;
	public final static int TOKEN_197 = 197;
	public final static int TOKEN_198 = 198;
	public final static int TOKEN_199 = 199;
	public final static int TOKEN_200 = 200;
	public final static int TOKEN_201 = 201;
	public final static int TOKEN_202 = 202;
	public final static int TOKEN_203 = 203;
	public final static int TOKEN_204 = 204;
	public final static int TOKEN_205 = 205;
	public final static int TOKEN_206 = 206;
	public final static int TOKEN_207 = 207;
	public final static int TOKEN_208 = 208;
	public final static int TOKEN_209 = 209;
	public final static int TOKEN_210 = 210;
	public final static int TOKEN_211 = 211;
	public final static int TOKEN_212 = 212;
	public final static int TOKEN_213 = 213;
	public final static int TOKEN_214 = 214;
	public final static int TOKEN_215 = 215;
	public final static int TOKEN_216 = 216;
	public final static int TOKEN_217 = 217;
	public final static int TOKEN_218 = 218;
	public final static int TOKEN_219 = 219;
	public final static int TOKEN_220 = 220;
	/**
	 * IDENTIFIER (221) and the names from 223 to 227 close the table, with ML_COMMENT at 227 as
	 * the highest code.
	 */
	public final static int IDENTIFIER = 221;
	public final static int TOKEN_222 = 222;
	public final static int N = 223;
	public final static int DOUBLE_QUOTE = 224;
	public final static int WS = 225;
	public final static int SL_COMMENT = 226;
	public final static int ML_COMMENT = 227;
}
