/*
 * Sorts a group of cards into a numbered pattern type and a main value, then turns that result
 * into a sort code and a score. The constructor copies the cards, groupByValue buckets each rank
 * by how often it repeats, and a fixed chain of tests reads those buckets and takes the first
 * match; patternType stays 0 if none matches. getCode and getKey pack type weight, group count,
 * main value and kicker into one int, while getPoints scores the hand against rank counts in
 * PokerGame.allPlayed. The tests expect equal ranks side by side and ranks in descending order.
 */
package unnamed;

import java.util.Vector;

public final class HandPattern {
	public int patternType = 0, value = 0;
	public int tileCount;//牌的数量
	public Vector tiles = new Vector();
	/**
	 * Index k holds one card for each rank that appears exactly k times in a row; index 0 stays
	 * empty, and no run may be longer than 8.
	 */
	private Vector[] tilesByValue = new Vector[9];
	private static int[] moneyWithType = {0, 100, 50, 1, 3, 5, 6, 6, 6, 10, 10, 6, 8, 8, 2};
	/**各牌型的编码权重*/
	private static int[] codeWeights = {0, 11, 10, 1, 2, 7, 5, 6, 6, 9, 9, 8, 4, 4, 5};

	/**
	 * The first matching test wins; two equal ranks are caught as a pair first, so only ranks 14
	 * and 15 together reach type 1, whose value stays 0.
	 */
	public HandPattern(Vector t) {
		//复制元素
		for(int i = 0; i < t.size(); i++) tiles.addElement(t.elementAt(i));

		tileCount = tiles.size();
		groupByValue(tiles);

		if(tiles.size() == 1) {
			//单张
			patternType = 3;
			value = ((Card)tiles.elementAt(0)).rank;
		} else if(tiles.size() == 2 && ((Card) tiles.elementAt(0)).rank == ((Card) tiles.elementAt(1)).rank) {
			//对子
			patternType = 4;
			value = ((Card)tiles.elementAt(0)).rank;
		} else if (tiles.size() == 3 && ((Card)tiles.elementAt(0)).rank == ((Card)tiles.elementAt(1)).rank && ((Card)tiles.elementAt(0)).rank == ((Card)tiles.elementAt(2)).rank) {
			//三张
			patternType = 6;
			value = ((Card)tiles.elementAt(0)).rank;
		} else if(isSpecialPair(tiles)) {
			//对王
			patternType = 1;
		} else if (isSameValueSet(tiles)) {
			//炸弹
			patternType = 2;
			value = ((Card)tiles.elementAt(0)).rank;
		} else if ((isPureSequence(tiles))) {
			//单顺
			patternType = 14;
			// A straight's value is its last, lowest rank: 7,6,5,4,3 gives 3.
			value = ((Card)tilesByValue[1].lastElement()).rank;
		} else if (tiles.size() == 4 && tilesByValue[3].size() == 1 && tilesByValue[1].size() == 1) {
			//三带一
			patternType = 7;
			value = ((Card)tilesByValue[3].lastElement()).rank;
		} else if (tiles.size() == 5 && tilesByValue[3].size() == 1 && tilesByValue[2].size() == 1) {
			//三带二
			patternType = 8;
			value = ((Card)tilesByValue[3].lastElement()).rank;
		} else if (isPairSequence(tiles)) {
			//连对
			patternType = 5;
			value = ((Card)tilesByValue[2].lastElement()).rank;
		} else if (isTripletSequence(tiles)) {
			//三顺
			patternType = 11;
			value = ((Card)tilesByValue[3].lastElement()).rank;
		} else if(tiles.size() == 6 && tilesByValue[4].size() == 1 && tilesByValue[1].size() == 2) {
			//四带二
			patternType = 12;
			value = ((Card)tilesByValue[4].lastElement()).rank;
		} else if(tiles.size() == 6 && tilesByValue[4].size() == 1 && tilesByValue[2].size() == 1){
			//四带一对
			patternType = 12;
			value = ((Card)tilesByValue[4].lastElement()).rank;
		} else if (tiles.size() == 8 && tilesByValue[4].size() == 1 && tilesByValue[2].size() == 2) {
			//四带两对
			patternType = 13;
			value = ((Card)tilesByValue[4].lastElement()).rank;
		} else if(isPlaneWithSingles(tiles)) {
			// Plane with single kickers: 9,6,6,6,5,5,5,3 has triples 6 and 5 and kickers 9 and 3,
			// giving value 5.
			patternType = 9;
			value = ((Card)tilesByValue[3].lastElement()).rank;
		} else if(isPlaneWithPairs(tiles)) {
			// Plane with pairs: 8,8,8,7,7,7,4,4,3,3 gives value 7.
			patternType = 10;
			value = ((Card)tilesByValue[3].lastElement()).rank;
		}
	}

	/**单张且连续的牌组*/
	private boolean isPureSequence(Vector cs) {
		// Needs five or more cards, each rank once, a top rank below 13, and each rank exactly one
		// above the next.
		if(cs.size() < 5) return false;
		boolean result = true;
		//1. 检查是否所有牌都是单张
		int i;

		for (i = 0; i < tilesByValue.length; ++i) {
			if (i == 1) {
				continue;
			}
			if(tilesByValue[i].size() != 0) {
				result = false;
				break;
			}
		}

		//2.检查是否连续
		if (result) {
			if(((Card)tilesByValue[1].firstElement()).rank < 13) {
				for (i = 0; i < tilesByValue[1].size()-1; ++i) {
					if (((Card)tilesByValue[1].elementAt(i)).rank != ((Card)tilesByValue[1].elementAt(i+1)).rank+1) {
						return false;
					}
				}
			} else result = false;
		}
		return result;
	}

	/**连续的三张，带同等数量的单牌*/
	private boolean isPlaneWithSingles(Vector cs) {
		if(cs.size() < 8) return false;
		// check count for each group
		if(cs.size() % 5 != 0 && cs.size() % 4 != 0) return false;
		// Singles count one, pairs two and fours four, and the sum must equal the triple count, so
		// two triples take two singles or one pair.
		if((tilesByValue[1].size() + (tilesByValue[2].size()<<1) + (tilesByValue[4].size()<<2)) != tilesByValue[3].size()) return false;
		// Rejects hands with no triples, so firstElement below always has a card.
		if((tilesByValue[1].size() + (tilesByValue[2].size()<<1) + (tilesByValue[4].size()<<2)) == 0) return false;

		//检查除了other，其他都空
		boolean result = true;
		int i = 0;

		for (i = 0; i < tilesByValue.length; ++i) {
			if (i == 1 || i == 3 || i == 2 || i == 4 ) {
				continue;
			}
			if(tilesByValue[i].size() != 0){
				result = false;
				break;
			}
		}
		//不包含A的情况下在检查是否连续
		if (result) {
			// The first triple is the highest, so a plane reaching rank 13 or above is rejected.
			if(((Card)tilesByValue[3].firstElement()).rank < 13) {
				for (i = 0; i < tilesByValue[3].size()-1; ++i) {
					if (((Card)tilesByValue[3].elementAt(i)).rank != ((Card)tilesByValue[3].elementAt(i+1)).rank+1) return false;
				}
			} else result = false;
		}
		return result;
	}

	/**连续的三张，带同等数量的对子*/
	private boolean isPlaneWithPairs(Vector cs) {
		if(cs.size() < 8) return false;
		//检查数量是否是5的倍数
		if(cs.size() % 5 != 0) return false;
		//检查三张与对子的数量是否匹配
		if((tilesByValue[2].size() + (tilesByValue[4].size()<<1)) != tilesByValue[3].size()) return false;
		// Rejects hands with no triples; otherwise each triple needs one pair, a four counting as
		// two pairs.
		if((tilesByValue[2].size() + (tilesByValue[4].size()<<1)) == 0) return false;

		//检查除了other，其他都空
		boolean result = true;
		int i = 0;

		for (i = 0; i < tilesByValue.length; ++i) {
			if (i == 3) continue;
			if (i == 2) continue;
			if (i == 4) continue;
			if(tilesByValue[i].size() != 0){
				result = false;
				break;
			}
		}
		if (result) {
			if (((Card)tilesByValue[3].firstElement()).rank < 13) {
				for (i = 0; i < tilesByValue[3].size()-1; ++i) {
					if (((Card) tilesByValue[3].elementAt(i)).rank != ((Card) tilesByValue[3].elementAt(i + 1)).rank + 1) return false;
				}
			} else result = false;
		}
		return result;
	}

	private boolean isTripletSequence(Vector cs) {
		// Only triples and six or more cards: 5,5,5,4,4,4 passes with value 4.
		if(cs.size() % 3 != 0 || cs.size() < 6) return false;

		boolean result = true;
		int i = 0;

		for (i = 0; i < tilesByValue.length; ++i)
			if (i!=3 && tilesByValue[i].size() != 0) {
				result = false;
				break;
			}

		if (result) {
			if (((Card)tilesByValue[3].firstElement()).rank < 13) {
				for (i = 0; i < tilesByValue[3].size()-1; ++i) {
					if (((Card)tilesByValue[3].elementAt(i)).rank !=
					((Card)tilesByValue[3].elementAt(i+1)).rank+1)
						return false;
				}
			} else result = false;
		}
		return result;
	}

	/**连续的对子*/
	private boolean isPairSequence(Vector cs) {
		// Only pairs and six or more cards: 5,5,4,4,3,3 passes with value 3, while 5,5,4,4 is too
		// short.
		if(cs.size() % 2 != 0 || cs.size() < 6) return false;

		boolean result = true;
		int i = 0;

		for (i = 0; i < tilesByValue.length; ++i)
			if (i!=2 && tilesByValue[i].size() != 0) {
				result = false;
				break;
			}

		if (result) {
			if (((Card)tilesByValue[2].firstElement()).rank < 13) {
				for (i = 0; i < tilesByValue[2].size()-1; ++i)
					if (((Card)tilesByValue[2].elementAt(i)).rank !=
					((Card)tilesByValue[2].elementAt(i+1)).rank+1)
						return false;
			} else result = false;
		}
		return result;
	}

	/**按相同点数的张数分组*/
	private void groupByValue(Vector cs) {
		Card prev;
		//生成数组
		for (int j = 0; j < tilesByValue.length; ++j) tilesByValue[j] = new Vector();

		// The inner loop moves i to the end of each run while k counts its length, and the run's
		// first card goes to tilesByValue[k]: 9,6,6,6,5 puts 9 and 5 at index 1 and 6 at index 3.
		// Equal ranks that are not adjacent form separate runs.
		for (int i = 0; i < cs.size(); ++i) {
			prev = (Card)cs.elementAt(i);
			int k = 1;
			for (; i+1 < cs.size(); ++i) {
				if (prev.rank == ((Card)cs.elementAt(i+1)).rank) ++k;
				else break;
			}
			tilesByValue[k].addElement(prev);
		}
	}

	/*** 检查是否是相同牌组 */
	private boolean isSameValueSet(Vector cs) {
		if (cs.size() < 4 || cs.size() > 8) return false;
		// value is set even when the test fails, so a 4 to 8 card hand that no later test matches
		// keeps its first card's rank.
		value = ((Card)cs.elementAt(0)).rank;

		boolean result = true;
		for (int i = 1; i < cs.size(); ++i)
			if (((Card)cs.elementAt(i)).rank != value) {
				result = false;
				break;
			}
		return result;
	}

	/**检查是否是对王*/
	private static boolean isSpecialPair(Vector cs) {
		// Passes only exactly two cards, each of rank 14 or 15.
		if (cs.size() != 2) return false;

		boolean result = true;
		for (int i = 0; i < cs.size(); i++) {
			if (((Card)cs.elementAt(i)).rank != 14 && ((Card)cs.elementAt(i)).rank != 15) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns weight*10000 + count*100 + value*10 + (15 - kicker); only types 7 and 8 set a
	 * kicker, so other types add 15. Triple 6 with single 9: 60000 + 100 + 60 + 6 = 60166.
	 */
	public final int getCode() {
		//主值
		int byteFirst = value;
		//组数或张数
		int byteSecond = 0;
		//附带牌的值
		int byteThird = 0;
		//牌型权重
		int byteFourth = codeWeights[patternType];
		// For planes tileCount/4 or tileCount/5 is the triple count: eight cards with singles give
		// 2.
		switch(patternType) {
			case 1:
				byteSecond = 1;
				break;
			case 2:
				byteSecond = tileCount;
				break;
			case 3:
				byteSecond = 1;
				break;
			case 4:
				byteSecond = 1;
				break;
			case 5:
				byteSecond = tileCount / 2;
				break;
			case 6:
				byteSecond = 1;
				break;
			case 7:
				byteSecond = 1;
				byteThird = ((Card)tilesByValue[1].elementAt(0)).rank;
				break;
			case 8:
				byteSecond = 1;
				byteThird = ((Card)tilesByValue[2].elementAt(0)).rank;
				break;
			case 9:
				byteSecond = tileCount / 4;
				break;
			case 10:
				byteSecond = tileCount / 5;
				break;
			case 11:
				byteSecond = tileCount / 3;
				break;
			case 12:
				byteSecond = 1;
				break;
			case 13:
				byteSecond = 1;
				break;
			case 14:
				byteSecond = tileCount;
				break;
		}
		//根据类型、张数、主值、次值进行编码
		return byteFourth * 10000 + byteSecond * 100 + byteFirst * 10 + (15 - byteThird);
	}
	
	/**
	 * Returns the same number as getCode, by the same steps.
	 */
	public final int getKey() {
		//主值
		int byteFirst = value;
		//组数或张数
		int byteSecond = 0;
		//附带牌的值
		int byteThird = 0;
		//牌型权重
		int byteFourth = codeWeights[patternType];
		switch(patternType) {
			case 1:
				byteSecond = 1;
				break;
			case 2:
				byteSecond = tileCount;
				break;
			case 3:
				byteSecond = 1;
				break;
			case 4:
				byteSecond = 1;
				break;
			case 5:
				byteSecond = tileCount / 2;
				break;
			case 6:
				byteSecond = 1;
				break;
			case 7:
				byteSecond = 1;
				byteThird = ((Card)tilesByValue[1].elementAt(0)).rank;
				break;
			case 8:
				byteSecond = 1;
				byteThird = ((Card)tilesByValue[2].elementAt(0)).rank;
				break;
			case 9:
				byteSecond = tileCount / 4;
				break;
			case 10:
				byteSecond = tileCount / 5;
				break;
			case 11:
				byteSecond = tileCount / 3;
				break;
			case 12:
				byteSecond = 1;
				break;
			case 13:
				byteSecond = 1;
				break;
			case 14:
				byteSecond = tileCount;
				break;
		}
		//根据类型、张数、主值、次值进行编码
		return byteFourth * 10000 + byteSecond * 100 + byteFirst * 10 + (15 - byteThird);
	}

	/**输出得分*/
	public final int getPoints() {
		boolean isSeq = true;

		int beginPoint = value;

		// Counts ranks 0 to 15 across PokerGame.allPlayed. A rank above 15 would fall outside the
		// array.
		int cnt[] = new int[16];
		for(int i = 0; i < PokerGame.allPlayed.size(); ++i) cnt[((Card)PokerGame.allPlayed.elementAt(i)).rank]++;
		switch(patternType) {
			case 1:
				return 10000;
			case 2:
				isSeq = true;
				// Bomb scores 8000 only if every rank from value up to 12 was played at least once
				// and rank 14 or 15 was played exactly once; otherwise 6000.
				for (int i = value; i < 13; i++) {
					if (cnt[i] == 0)
					{
						isSeq = false;
						break;
					}
				}

				if (isSeq) {
					if (cnt[14] == 1 || cnt[15] == 1) {
						return 8000;
					} else return 6000;
				}
				else return 6000;
			case 3:
				//检查单顺
			case 14:
				// The top joker, or joker 14 when 15 is absent from PokerGame.allPlayed, scores
				// tileCount*100 + value straight away.
				if (value == 15 || (value == 14 && cnt[15] == 0))
					return tileCount * 100 + value;
				// Scores tileCount*100 + value only if every rank from value to 12 was played four
				// times and exactly one of ranks 14 and 15 once; single 10 then gives 110, else
				// 10. For value 13 or more the loop is skipped.
				isSeq = true;
				for (int i = value; i < 13; i++) {
					if (cnt[i] != 4)
					{
						isSeq = false;
						break;
					}
				}
				if (isSeq) {
					if (cnt[14] == 1 && cnt[15] == 0
						|| cnt[14] == 0 && cnt[15] == 1) {
						return tileCount * 100 + value;
					}
				}
				
				return beginPoint;
			case 4:
			case 5://双顺
				// Needs more than two plays of each rank from value to 12.
				isSeq = true;
				for (int i = value; i < 13; i++) {
					if (cnt[i] <= 2)
					{
						isSeq = false;
						break;
					}
				}
				if (isSeq) {
					return tileCount * 100 + value;
				} else
					return beginPoint;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				// Needs more than one play of each rank from value to 12.
				isSeq = true;
				for (int i = value; i < 13; i++) {
					if (cnt[i] <= 1)
					{
						isSeq = false;
						break;
					}
				}
				if (isSeq) {
					return tileCount * 100 + value;
				} else
					return beginPoint;
			case 12:
			case 13:
				// Four with kickers always scores tileCount*100 + value, e.g. 600 + value for six
				// cards.
				return tileCount * 100 + value;
		}
		// Only patternType 0 reaches here, returning value.
		return beginPoint;
	}
}
