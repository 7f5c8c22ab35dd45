/*
 * Chooses plays for computer seats and builds hints for seat 0 in a three-seat game with a
 * landlord seat. It reads hands, the last play and the played cards from PokerGame's static
 * fields. A hand is first split into groups by extractGroups, which keeps taking the candidate
 * with the largest getKey() until no cards are left. suggest then picks from those groups by the
 * seat's position relative to the landlord, by who played last, by hand sizes and by random rolls.
 * When no whole group beats, findBeating or findBeatingAlt break groups into loose cards, and
 * sortedCopy regroups them while rebuilding the shared static buckets. Static leadCount,
 * partnerAlmostOut and hintStep carry state from one call to the next.
 */
package unnamed;

import java.util.Vector;

/**
 * Every member is static, and each call reads and overwrites the same shared buckets, so an
 * instance holds no state of its own and all callers share one set of working data.
 */
final public class CardHintFinder {
    /**
     * Position of the deciding seat counted from the landlord: 0 for the landlord, 1 for the seat
     * after it, 2 for the seat after that. suggest sets it from relativeSeat and uses it only to
     * choose its outer branch.
     */
    static private int seatOffset;
    /**
     * Seat whose hand the bucket builders read through PokerGame.hands[currentSeat]. suggest sets
     * it to its argument and findHint sets it to 0. It must name the right seat before sortedCopy
     * runs, because the builders find each group's cards by matching card objects against that
     * hand.
     */
    static private int currentSeat;
    /**
     * Incremented each time suggest takes a leading branch, whichever seat leads. The two
     * non-landlord seats, when answering the landlord with a type 1 or 2 beater and findBeating
     * finds nothing, spend that beater only once this count has reached 4. This class only ever
     * increments it.
     */
    static public int leadCount;
    // set when the seat after the landlord beats a play while holding only two groups
    static private boolean partnerAlmostOut;
    /**
     * groupsByType[t] holds the candidate groups of type index t that fillBuckets builds from
     * rankBuckets; index 0 is always left empty. Each sortedCopy call rebuilds it, so its contents
     * belong to the most recent call only.
     */
    static private Vector groupsByType[];
    // rankBuckets[k]: one card of every rank held at least k times
    static private Vector rankBuckets[];
    // countBuckets[k]: one card of every rank held exactly k times
    static private Vector countBuckets[];
    // how many hints have been stepped through, so repeated requests cycle through the candidates
    public static int hintStep;

    static {
        String[] roles = {"DIZHU", "NONG1", "NONG2"};
        new Vector();
        // All three arrays start out holding null elements. fillBucketsFrom and fillBuckets
        // replace every element with a fresh Vector, so nothing may read the buckets before one of
        // those has run for the current list.
        groupsByType = new Vector[15];
        rankBuckets = new Vector[9];
        countBuckets = new Vector[9];
        hintStep = 0;
    }

    public CardHintFinder() {
    }

    /**
     * Returns the group seat i should play, or null to pass; the hand itself is not changed. The
     * choice hangs on two offsets from relativeSeat: the seat's own and the last player's. When
     * they are equal the seat made the last play and now leads. Otherwise it answers with a whole
     * group collectBeaters finds, or with a group cut from broken-up groups. The returned object
     * is one of the HandPattern groups built from the hand or from a regrouped pool of its cards.
     */
    public static HandPattern suggest(int i) {
        currentSeat = i;//当前座位
        seatOffset = relativeSeat(i);//当前座位相对偏移
        // This is the play to answer. In the leading branches, where the seat itself played last,
        // it is not read at all.
        HandPattern lastPlay = PokerGame.currentPlays[PokerGame.lastPlayer];//上家出的牌
        int lastSeat = PokerGame.lastPlayer;//上家座位
        // copyList groups a copy of the hand. PokerGame.hands[i] itself is not changed.
        Vector vector1 = copyList(PokerGame.hands[i]);
        int landlordCards = PokerGame.hands[PokerGame.landlordSeat].size();
        // Groups of the hand filed by patternType. Only playVector[3] is read, in the reply of the
        // seat after the landlord to a landlord play.
        Vector[] playVector = new Vector[15];
        for(int l2 = 0; l2 < playVector.length; l2++) {
            playVector[l2] = new Vector();
        }

        for(int l2 = 0; l2 < vector1.size(); l2++) {
            HandPattern playData = (HandPattern)vector1.elementAt(l2);
            playVector[playData.patternType].addElement(playData);
        }

        HandPattern choice = null;
        Vector vector2 = new Vector();
        // relativeSeat yields 0, 1 or 2 here. Inside each case an inner switch on the last
        // player's offset separates leading, which is the same offset as the seat's own, from
        // answering one of the other two seats.
        switch(seatOffset) {
            case 0: // '\0'
                switch(relativeSeat(lastSeat)) {
                    // The landlord itself played last, so it leads a new round.
                    case 0: // '\0'
                        leadCount++;
                        Vector vector8 = copyList(PokerGame.hands[i]);
                        // The seat after the landlord is down to fewer than 3 cards. The landlord
                        // then leads pickFirstHand's choice instead of the usual selection.
                        if(PokerGame.hands[(PokerGame.landlordSeat + 1) % 3].size() < 3) {
                            return pickFirstHand(vector8);
                        }
                        // With at most three groups left there are three routes. Exactly three
                        // groups whose first is not type 1 or 2 go to selectCheapest. One or two
                        // such groups go to pickLastHand, which with three or fewer groups just
                        // returns the last one. A type 1 or 2 first group sends the choice to
                        // selectBest.
                        if(vector8.size() <= 3) {
                            HandPattern firstPattern = (HandPattern)vector8.firstElement();
                            if(vector8.size() == 3 && firstPattern.patternType != 1 && firstPattern.patternType != 2) {
                                return selectCheapest(vector8);
                            }
                            if(firstPattern.patternType != 1 && firstPattern.patternType != 2) {
                                return pickLastHand(vector8);
                            }
                            return selectBest(vector8);
                        }
                        // findComboPlay leads from a type that has at least two groups and that
                        // the played cards mark. Only when it returns null does the random roll
                        // below decide the lead.
                        choice = findComboPlay(vector8);
                        if(choice != null) {
                            return choice;
                        }
                        // A roll of 30 or above leads the group with the lowest getPoints(). A
                        // lower roll takes pickLastHand's group, but swaps to selectBest's choice
                        // when that group's value is above 10. For example, a pickLastHand group
                        // of value 11 is replaced, and one of value 10 is led as it is.
                        int k2 = PokerGame.randomInRange(0, 100);
                        if(k2 >= 30) {
                            return selectCheapest(vector8);
                        }
                        choice = pickLastHand(vector8);
                        if(choice.value > 10) {
                            return selectBest(vector8);
                        }
                        return choice;

                    case 1: // '\001'
                    case 2: // '\002'
                        // Another seat played last. This gathers every whole group that
                        // compareCombos rates above lastPlay, in insertPlaySorted order. The
                        // branches below only ever play the last of these beaters.
                        collectBeaters(vector1, lastPlay, vector2);
                        if(vector2.size() != 0) {
                            // A last beater whose type is neither 1 nor 2 is played at once,
                            // unless hasFourOfKind is true for it. In that case the landlord
                            // passes instead of using it.
                            if((lastOrNull(vector2)).patternType != 1 && (lastOrNull(vector2)).patternType != 2) {
                                if(!hasFourOfKind(vector1, (HandPattern)vector2.lastElement())) {
                                    return (HandPattern)vector2.lastElement();
                                }
                                return null;
                            }
                            // size1 counts the hand's groups, while size2 counts its cards.
                            int size1 = vector1.size();
                            int size2 = PokerGame.hands[i].size();
                            // A type 1 beater is played at once in three endgames. The first is
                            // fewer than 5 cards with some group of type 4 or higher. The second
                            // is fewer than 10 cards with at least three groups of type 7 or
                            // higher. The third is three or fewer groups in all.
                            if(size2 < 5 && (lastOrNull(vector2)).patternType == 1 && countAtLeast(vector1, 4) != 0
                                    || size2 < 10 && (lastOrNull(vector2)).patternType == 1 && countAtLeast(vector1, 7) >= 3
                                    || size1 <= 3 && (lastOrNull(vector2)).patternType == 1) {
                                return (HandPattern)vector2.lastElement();
                            }
                            // Otherwise the group count decides. With 2 to 4 groups the beater is
                            // played. With more than 6 groups it is played only when more than one
                            // group has type 5 or higher. A single group, or 5 or 6 groups, means
                            // a pass.
                            switch(size1) {
                                case 2:
                                case 3:
                                case 4:
                                    return (HandPattern)vector2.lastElement();
                                default:
                                    if(size1 > 6 && countAtLeast(vector1, 5) > 1) {
                                        return (HandPattern)vector2.lastElement();
                                    }
                                    return null;
                            }
                        }
                        // No whole group beats. Only when the last play has type 3, 14, 4, 7 or 8
                        // does the landlord try breaking groups apart with findBeatingAlt; against
                        // any other type it passes.
                        if(lastPlay.patternType != 3 && lastPlay.patternType != 14 && lastPlay.patternType != 4 && lastPlay.patternType != 7 && lastPlay.patternType != 8) {
                            return null;
                        }
                        return findBeatingAlt(vector1, lastPlay);
                }
                break;

            case 1: // '\001'
                // Cleared on every turn of this seat, so whenever the next seat reads the flag it
                // reflects only this seat's latest decision.
                partnerAlmostOut = false;
                switch(relativeSeat(lastSeat)) {
                    case 0: // '\0'
                        // The landlord played last.
                        collectBeaters(vector1, lastPlay, vector2);
                        if(vector2.size() != 0) {
                            // Special case: the landlord played a type 3 group of value below 11,
                            // this seat holds more than four type 3 groups, and its last beater
                            // has value above 13. The seat then breaks groups with findBeating
                            // instead of playing that beater, and a null result means it passes.
                            if(lastPlay.patternType == 3 && lastPlay.value < 11 && playVector[3].size() > 4 && (lastOrNull(vector2)).value > 13) {
                                return findBeating(vector1, lastPlay);
                            }
                            // A type 1 or 2 beater is held back while findBeating can answer from
                            // broken groups. Otherwise it is spent only once leadCount has reached
                            // 4. Before that, the break falls through to the final return null and
                            // the seat passes.
                            if((lastOrNull(vector2)).patternType == 1 || (lastOrNull(vector2)).patternType == 2) {
                                choice = findBeating(vector1, lastPlay);
                                if(choice != null) {
                                    return choice;
                                }
                                if(leadCount >= 4) {
                                    return (HandPattern)vector2.lastElement();
                                } else {
                                    break;
                                }
                            }
                            // The last beater is played when at most one group remains, or when
                            // its value tops lastPlay's by 7 or less. Against value 5, a beater of
                            // value 12 is played, while one of value 13 is held back and the break
                            // makes the seat pass.
                            if(vector1.size() <= 1 || ((HandPattern)vector2.lastElement()).value - lastPlay.value <= 7) {
                                return (HandPattern)vector2.lastElement();
                            } else {
                                break;
                            }
                        }
                        // No whole group beats: the seat tries to cut an answer from broken
                        // groups, and passes if that finds nothing.
                        choice = findBeating(vector1, lastPlay);
                        if(choice != null) {
                            return choice;
                        }
                        return null;

                    case 1: // '\001'
                        // This seat made the last play and now leads.
                        leadCount++;
                        Vector vector3 = copyList(PokerGame.hands[i]);
                        // When the landlord holds fewer than 3 cards the seat leads
                        // pickFirstHand's group. When the seat before the landlord, (landlordSeat
                        // + 2) % 3, holds fewer than 3 cards it leads pickLastHand's group
                        // instead.
                        if(PokerGame.hands[PokerGame.landlordSeat].size() < 3) {
                            return pickFirstHand(vector3);
                        }
                        if(PokerGame.hands[(PokerGame.landlordSeat + 2) % 3].size() < 3) {
                            return pickLastHand(vector3);
                        }
                        if(vector3.size() <= 3) {
                            if(vector3.size() == 2) {
                                return selectCheapest(vector3);
                            }
                            return selectCheapest(vector3);
                        }
                        choice = findComboPlay(vector3);
                        if(choice != null) {
                            return choice;
                        }
                        // A roll of 50 or above leads the lowest-points group, and any lower roll
                        // leads pickLastHand's group.
                        int i2 = PokerGame.randomInRange(0, 100);
                        if(i2 >= 50) {
                            return selectCheapest(vector3);
                        } else {
                            return pickLastHand(vector3);
                        }

                    case 2: // '\002'
                        // The seat before the landlord played last. This seat answers only when
                        // down to exactly two groups and some whole group beats. Playing then sets
                        // partnerAlmostOut, so the seat before the landlord passes on this play in
                        // its next reply.
                        collectBeaters(vector1, lastPlay, vector2);
                        if(vector2.size() != 0 && vector1.size() == 2) {
                            partnerAlmostOut = true;
                            return (HandPattern)vector2.lastElement();
                        }
                        return null;
                }
                break;

            case 2: // '\002'
                switch(relativeSeat(lastSeat)) {
                    // The landlord played last. The rules match the reply of the seat after the
                    // landlord, without its type 3 special case.
                    case 0: // '\0'
                        collectBeaters(vector1, lastPlay, vector2);
                        if(vector2.size() != 0) {
                            if((lastOrNull(vector2)).patternType == 1 || (lastOrNull(vector2)).patternType == 2) {
                                choice = findBeating(vector1, lastPlay);
                                if(choice != null) {
                                    return choice;
                                }
                                if(leadCount >= 4) {
                                    return (HandPattern)vector2.lastElement();
                                } else {
                                    break;
                                }
                            }
                            if(vector1.size() <= 1 || ((HandPattern)vector2.lastElement()).value - lastPlay.value <= 7) {
                                return (HandPattern)vector2.lastElement();
                            } else {
                                break;
                            }
                        }
                        choice = findBeating(vector1, lastPlay);
                        if(choice != null) {
                            return choice;
                        }
                        return null;

                    case 1: // '\001'
                        // The seat after the landlord answered while down to two groups. This seat
                        // then passes: the break reaches the final return null.
                        if(partnerAlmostOut) {
                            break;
                        }
                        collectBeaters(vector1, lastPlay, vector2);
                        // Against a type 1 or 2 play the seat passes when it holds more than four
                        // groups. With four or fewer, if its last beater is itself type 1 or 2,
                        // only findBeating's broken-group answer is played, and otherwise it
                        // passes.
                        if(lastPlay.patternType == 1 || lastPlay.patternType == 2) {
                            if(vector1.size() > 4) {
                                return null;
                            }
                            if(lastOrNull(vector2) != null && (lastOrNull(vector2).patternType == 1 || lastOrNull(vector2).patternType == 2)) {
                                choice = findBeating(vector1, lastPlay);
                                if(choice != null) {
                                    return choice;
                                }
                                return null;
                            }
                        }
                        // The seat passes without further search against a type 3 play above value
                        // 11, a type 4 play above value 8, or any play of six or more tiles.
                        if(lastPlay.patternType == 3 && lastPlay.value > 11 || lastPlay.patternType == 4 && lastPlay.value > 8 || lastPlay.tileCount >= 6) {
                            return null;
                        }
                        if(vector2.size() != 0) {
                            if((lastOrNull(vector2)).patternType == 1 || (lastOrNull(vector2)).patternType == 2) {
                                choice = findBeating(vector1, lastPlay);
                                if(choice != null) {
                                    return choice;
                                } else {
                                    return null;
                                }
                            }
                            if(vector1.size() <= 1 || ((HandPattern)vector2.lastElement()).value - lastPlay.value <= 7) {
                                // relativeSeat(lastSeat) is 1 in this branch, so the test below is
                                // what decides.
                                if(relativeSeat(lastSeat) == 0) {
                                    return (HandPattern)vector2.lastElement();
                                }
                                // With two groups or fewer the beater is always played. Otherwise
                                // the type and value limits below make the seat pass against
                                // higher plays. For example, a type 6 play of value 8 is passed,
                                // and one of value 7 is answered.
                                if(vector1.size() <= 2) {
                                    return (HandPattern)vector2.lastElement();
                                }
                                if((lastPlay.patternType == 3 && lastPlay.value > 9) || (lastPlay.patternType == 4 && lastPlay.value > 9) || (lastPlay.patternType == 6 && lastPlay.value > 7) || (lastPlay.patternType == 7 && lastPlay.value > 7) || (lastPlay.patternType == 8 && lastPlay.value > 7)) {
                                    return null;
                                }
                                return (HandPattern)vector2.lastElement();
                            } else {
                                break;
                            }
                        }
                        choice = findBeating(vector1, lastPlay);
                        if(choice != null) {
                            return choice;
                        } else {
                            return null;
                        }

                    case 2: // '\002'
                        // This seat made the last play and now leads. The group-count test comes
                        // before the test on the seat after the landlord, the reverse of the
                        // leading order used by that seat.
                        leadCount++;
                        Vector vector4 = copyList(PokerGame.hands[i]);
                        if(PokerGame.hands[PokerGame.landlordSeat].size() < 3) {
                            return pickFirstHand(vector4);
                        }
                        if(vector4.size() <= 3) {
                            if(vector4.size() == 2) {
                                return selectCheapest(vector4);
                            }
                            return selectCheapest(vector4);
                        }
                        if(PokerGame.hands[(PokerGame.landlordSeat + 1) % 3].size() < 3) {
                            return pickLastHand(vector4);
                        }
                        choice = findComboPlay(vector4);
                        if(choice != null) {
                            return choice;
                        }
                        // A roll of 70 or above leads the lowest-points group, and any lower roll
                        // leads pickLastHand's group.
                        int j2 = PokerGame.randomInRange(0, 100);
                        if(j2 >= 70) {
                            return selectCheapest(vector4);
                        } else {
                            return pickLastHand(vector4);
                        }
                }
                break;

            case 3: // '\003'
                switch(relativeSeat(lastSeat)) {
                    case 0: // '\0'
                        collectBeaters(vector1, lastPlay, vector2);
                        if(vector2.size() != 0) {
                            if((lastOrNull(vector2)).patternType == 1 || (lastOrNull(vector2)).patternType == 2) {
                                choice = findBeating(vector1, lastPlay);
                                if(choice != null) {
                                    return choice;
                                } else {
                                    return (HandPattern)vector2.lastElement();
                                }
                            }
                            return (HandPattern)vector2.lastElement();
                        }
                        choice = findBeating(vector1, lastPlay);
                        if(choice != null) {
                            return choice;
                        } else {
                            return null;
                        }

                    case 1: // '\001'
                    case 2: // '\002'
                        if(lastPlay.getCode() > 30000 || lastPlay.patternType == 3 && lastPlay.value > 12 || lastPlay.patternType == 4 && lastPlay.value > 12) {
                            return null;
                        }
                        boolean flag = collectBeaters(vector1, lastPlay, vector2);
                        if(flag) {
                            if(((HandPattern)vector2.lastElement()).patternType == 1 && ((HandPattern)vector2.lastElement()).patternType == 2) {
                                int i4 = PokerGame.randomInRange(0, 100);
                                if(i4 >= 80) {
                                    return (HandPattern)vector2.lastElement();
                                } else {
                                    return null;
                                }
                            }
                            choice = firstAboveScore(vector2, 10200);
                            if(choice != null && choice.patternType != 1 && choice.patternType != 2) {
                                return choice;
                            }
                            choice = findBeating(vector1, lastPlay);
                            if(choice == null) {
                                return null;
                            } else {
                                return choice;
                            }
                        }
                        Vector vector5 = sortedCopy(PokerGame.hands[i]);
                        Vector vector7 = new Vector();
                        flag = collectBeaters(vector5, lastPlay, vector7);
                        if(flag) {
                            return firstAboveScore(vector7, 70);
                        } else {
                            return null;
                        }

                    case 3: // '\003'
                        Vector vector6 = copyList(PokerGame.hands[i]);
                        choice = null;
                        if(landlordCards <= 10) {
                            if(landlordCards > 5) {
                                choice = firstAboveScore(vector6, 50380);
                            } else if(landlordCards > 2) {
                                choice = firstAboveScore(vector6, 20300);
                            } else {
                                choice = firstAboveScore(vector6, 10230);
                            }
                        } else {
                            choice = firstAboveScore(vector6, 10230);
                        }
                        if(choice != null) {
                            return choice;
                        }
                        choice = pickLastHand(vector6);
                        if(choice.getCode() > 30230) {
                            return choice;
                        }
                        if(vector6.size() == 0) {
                            return null;
                        } else {
                            return (HandPattern)vector6.firstElement();
                        }
                }
                break;

            default:
                break;
        }
        return null;
    }

    /**
     * Counts the groups whose patternType is at least i. For example, groups of types 1, 4 and 7
     * with i = 4 give 2.
     */
    private static int countAtLeast(Vector vector, int i) {
        int j = 0;
        for(int k = 0; k < vector.size(); k++) {
            HandPattern playData = (HandPattern)vector.elementAt(k);
            if(playData.patternType >= i) {
                j++;
            }
        }

        return j;
    }

    /**
     * Files the groups by type in insertPlaySorted order. It returns true only when playData's
     * type holds more than three groups and playData's value equals that of the first group in
     * that bucket. With three or fewer groups of the type it is always false.
     */
    private static boolean hasFourOfKind(Vector vector, HandPattern playData) {
        Vector vector1[] = new Vector[15];
        for(int i = 0; i < vector1.length; i++) {
            vector1[i] = new Vector();
        }

        for(int j = 0; j < vector.size(); j++) {
            HandPattern playData1 = (HandPattern)vector.elementAt(j);
            PokerGame.insertPlaySorted(vector1[playData1.patternType], playData1);
        }

        if(vector1[playData.patternType].size() > 3 && playData.value == ((HandPattern)vector1[playData.patternType].firstElement()).value) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds an ordered list and returns its last element. Type 1 and 2 groups are pushed to the
     * front, so one is returned only when no other group exists, and then it is the first met in
     * the input. Any other group goes in front of the first non-1/2 entry that has a lower value,
     * or a value outside 6..13. Input order can change the answer: values 14 then 9 return the 14
     * group, while 9 then 14 return the 9 group.
     */
    private static HandPattern selectBest(Vector vector) {
        Vector vector1 = new Vector();
        for(int i = 0; i < vector.size(); i++) {
            HandPattern cardPattern = (HandPattern)vector.elementAt(i);
            if(cardPattern.patternType == 1 || cardPattern.patternType == 2) {
                vector1.insertElementAt(cardPattern, 0);
                continue;
            }
            int j;
            for(j = 0; j < vector1.size(); j++) {
                HandPattern cartpattern1 = (HandPattern)vector1.elementAt(j);
                if(cartpattern1.patternType == 1 || cartpattern1.patternType == 2) {
                    continue;
                }
                if(cardPattern.value > cartpattern1.value || cartpattern1.value < 6 || cartpattern1.value > 13) {
                    break;
                }
            }

            vector1.insertElementAt(cardPattern, j);
        }

        return (HandPattern)vector1.lastElement();
    }

    /**
     * An insertion sort by getPoints() in descending order; the last element, with the fewest
     * points, is returned. A new group goes after existing groups with equal points, so among tied
     * lowest groups the one met last in the input wins. Points 5, 2, 7, 2 give the order 5, 2, 7
     * is first, then 7, 5, 2, 2, and the second 2 is returned. An empty list throws on
     * lastElement.
     */
    private static HandPattern selectCheapest(Vector vector) {
        Vector vector1 = new Vector();
        for(int i = 0; i < vector.size(); i++) {
            HandPattern cardPattern = (HandPattern)vector.elementAt(i);
            int j;
            for(j = 0; j < vector1.size(); j++) {
                HandPattern cartpattern1 = (HandPattern)vector1.elementAt(j);
                if(cardPattern.getPoints() > cartpattern1.getPoints()) {
                    break;
                }
            }

            vector1.insertElementAt(cardPattern, j);
        }

        return (HandPattern)vector1.lastElement();
    }

    private static HandPattern lastOrNull(Vector vector) {
        if(vector.size() == 0) {
            return null;
        } else {
            return (HandPattern)vector.lastElement();
        }
    }

    /**
     * Answers playData by breaking the hand's groups into a pool of loose cards and regrouping it
     * with findBeatingFlat. The result is the last beater found, or null. Which groups feed the
     * pool depends on playData's type. Play types 1, 2, 12, 13 and any unlisted type return null.
     */
    private static HandPattern findBeating(Vector vector, HandPattern playData) {
        if(playData == null) {
            return null;
        }
        HandPattern ret = null;
        Vector vector1[] = new Vector[15];
        for(int i = 0; i < vector1.length; i++) {
            vector1[i] = new Vector();
        }

        // Groups are filed by type in reverse list order. Any group whose value is 13 is also
        // filed under index 0, which the type 3 case reads first.
        for(int j = vector.size() - 1; j >= 0; j--) {
            HandPattern playData1 = (HandPattern)vector.elementAt(j);
            vector1[playData1.patternType].addElement(playData1);
            if(playData1.value == 13) {
                vector1[0].addElement(playData1);
            }
        }

        Vector vector7 = new Vector();
        switch(playData.patternType) {
            default:
                break;

            case 3: // '\003'
                // Single-card answers grow one pool stage by stage, each stage adding one card per
                // group of some type. The order is: value-13 groups, type 4, type 5 groups longer
                // than 5 tiles, type 11, then types 9, 10, 7 and 8 by their last card, type 6, all
                // type 5, and finally the spare head of long straights. Because the pool grows,
                // each check also sees every earlier card, and once a stage finds a beater the
                // later ones add nothing.
                Vector vector17 = new Vector();
                for(int k5 = 0; k5 < vector1[0].size(); k5++) {
                    HandPattern cartpattern15 = (HandPattern)vector1[0].elementAt(k5);
                    for(int j5 = 0; j5 < 1; j5++) {
                        PokerGame.insertCardSorted(vector17, (Card)cartpattern15.tiles.elementAt(j5));
                    }

                }

                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int j11 = 0; j11 < vector1[4].size(); j11++) {
                        HandPattern cartpattern29 = (HandPattern)vector1[4].elementAt(j11);
                        for(int l8 = 0; l8 < 1; l8++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern29.tiles.elementAt(l8));
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int k11 = 0; k11 < vector1[5].size(); k11++) {
                        HandPattern cartpattern30 = (HandPattern)vector1[5].elementAt(k11);
                        if(cartpattern30.tileCount > 5) {
                            for(int i9 = 0; i9 < 1; i9++) {
                                PokerGame.insertCardSorted(vector17, (Card)cartpattern30.tiles.elementAt(0));
                            }

                        }
                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int l11 = 0; l11 < vector1[11].size(); l11++) {
                        HandPattern cartpattern31 = (HandPattern)vector1[11].elementAt(l11);
                        for(int j9 = 0; j9 < 1; j9++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern31.tiles.elementAt(j9));
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int i12 = 0; i12 < vector1[9].size(); i12++) {
                        HandPattern cartpattern33 = (HandPattern)vector1[9].elementAt(i12);
                        for(int k9 = 0; k9 < 1; k9++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern33.tiles.lastElement());
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int j12 = 0; j12 < vector1[10].size(); j12++) {
                        HandPattern cartpattern34 = (HandPattern)vector1[10].elementAt(j12);
                        for(int l9 = 0; l9 < 1; l9++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern34.tiles.lastElement());
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int k12 = 0; k12 < vector1[7].size(); k12++) {
                        HandPattern cartpattern35 = (HandPattern)vector1[7].elementAt(k12);
                        for(int i10 = 0; i10 < 1; i10++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern35.tiles.lastElement());
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int l12 = 0; l12 < vector1[8].size(); l12++) {
                        HandPattern cartpattern36 = (HandPattern)vector1[8].elementAt(l12);
                        for(int j10 = 0; j10 < 1; j10++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern36.tiles.lastElement());
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int i13 = 0; i13 < vector1[6].size(); i13++) {
                        HandPattern cartpattern37 = (HandPattern)vector1[6].elementAt(i13);
                        for(int k10 = 0; k10 < 1; k10++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern37.tiles.elementAt(k10));
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int j13 = 0; j13 < vector1[5].size(); j13++) {
                        HandPattern cartpattern38 = (HandPattern)vector1[5].elementAt(j13);
                        for(int l10 = 0; l10 < 1; l10++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern38.tiles.elementAt(l10));
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int k13 = 0; k13 < vector1[14].size(); k13++) {
                        HandPattern cartpattern39 = (HandPattern)vector1[14].elementAt(k13);
                        if(cartpattern39.tileCount > 5) {
                            // A straight longer than 5 gives up its first size - 5 tiles. For
                            // example, a 7-tile straight adds tiles 0 and 1 and keeps five.
                            for(int i11 = 0; i11 < cartpattern39.tiles.size() - 5; i11++) {
                                PokerGame.insertCardSorted(vector17, (Card)cartpattern39.tiles.elementAt(i11));
                            }

                        }
                    }

                }
                ret = findBeatingFlat(vector17, playData);
                break;

            case 4: // '\004'
                // For pair answers, the first pool is the spare head of long straights, plus the
                // first card of every type 3 group, plus the first two cards of every type 5
                // group. If nothing beats, each later stage tries one type alone. These take the
                // first two cards of type 11 groups longer than 6 tiles, then of types 9, 10, 7, 8
                // and 6.
                Vector vector8 = new Vector();
                for(int l5 = 0; l5 < vector1[14].size(); l5++) {
                    HandPattern cartpattern22 = (HandPattern)vector1[14].elementAt(l5);
                    if(cartpattern22.tileCount > 5) {
                        for(int k7 = 0; k7 < cartpattern22.tiles.size() - 5; k7++) {
                            PokerGame.insertCardSorted(vector8, (Card)cartpattern22.tiles.elementAt(k7));
                        }

                    }
                }

                for(int i6 = 0; i6 < vector1[3].size(); i6++) {
                    HandPattern cartpattern23 = (HandPattern)vector1[3].elementAt(i6);
                    PokerGame.insertCardSorted(vector8, (Card)cartpattern23.tiles.elementAt(0));
                }

                ret = findBeatingFlat(vector8, playData);
                for(int j6 = 0; j6 < vector1[5].size(); j6++) {
                    HandPattern cartpattern24 = (HandPattern)vector1[5].elementAt(j6);
                    for(int i8 = 0; i8 < 2; i8++) {
                        PokerGame.insertCardSorted(vector8, (Card)cartpattern24.tiles.elementAt(i8));
                    }

                }

                ret = findBeatingFlat(vector8, playData);
                if(ret == null) {
                    // The pool is cleared, so this stage is judged only on the cards it adds
                    // itself.
                    vector8.removeAllElements();
                    for(int k6 = 0; k6 < vector1[11].size(); k6++) {
                        HandPattern cartpattern25 = (HandPattern)vector1[11].elementAt(k6);
                        if(cartpattern25.tileCount > 6) {
                            for(int i7 = 0; i7 < 2; i7++) {
                                PokerGame.insertCardSorted(vector8, (Card)cartpattern25.tiles.elementAt(i7));
                            }

                        }
                    }

                }
                ret = findBeatingFlat(vector8, playData);
                if(ret == null) {
                    vector8.removeAllElements();
                    for(int l6 = 0; l6 < vector1[9].size(); l6++) {
                        HandPattern cartpattern26 = (HandPattern)vector1[9].elementAt(l6);
                        for(int j7 = 0; j7 < 2; j7++) {
                            PokerGame.insertCardSorted(vector8, (Card)cartpattern26.tiles.elementAt(j7));
                        }

                    }

                }
                ret = findBeatingFlat(vector8, playData);
                if(ret == null) {
                    vector8.removeAllElements();
                    for(int i7 = 0; i7 < vector1[10].size(); i7++) {
                        HandPattern cartpattern27 = (HandPattern)vector1[10].elementAt(i7);
                        for(int k7 = 0; k7 < 2; k7++) {
                            PokerGame.insertCardSorted(vector8, (Card)cartpattern27.tiles.elementAt(k7));
                        }

                    }

                }
                ret = findBeatingFlat(vector8, playData);
                if(ret == null) {
                    vector8.removeAllElements();
                    for(int j7 = 0; j7 < vector1[7].size(); j7++) {
                        HandPattern cartpattern28 = (HandPattern)vector1[7].elementAt(j7);
                        for(int l7 = 0; l7 < 2; l7++) {
                            PokerGame.insertCardSorted(vector8, (Card)cartpattern28.tiles.elementAt(l7));
                        }

                    }

                }
                ret = findBeatingFlat(vector8, playData);
                if(ret == null) {
                    vector8.removeAllElements();
                    for(int k7 = 0; k7 < vector1[8].size(); k7++) {
                        HandPattern cartpattern29 = (HandPattern)vector1[8].elementAt(k7);
                        for(int i8 = 0; i8 < 2; i8++) {
                            PokerGame.insertCardSorted(vector8, (Card)cartpattern29.tiles.elementAt(i8));
                        }

                    }

                }
                ret = findBeatingFlat(vector8, playData);
                if(ret == null) {
                    vector8.removeAllElements();
                    for(int l7 = 0; l7 < vector1[6].size(); l7++) {
                        HandPattern cartpattern30 = (HandPattern)vector1[6].elementAt(l7);
                        for(int j8 = 0; j8 < 2; j8++) {
                            PokerGame.insertCardSorted(vector8, (Card)cartpattern30.tiles.elementAt(j8));
                        }

                    }

                }
                ret = findBeatingFlat(vector8, playData);
                break;

            case 5: // '\005'
                // Pair-run answers are cut only from the hand's type 5 groups that are longer than
                // the play, each cut to the play's length.
                Vector vector9 = new Vector();
                if(vector1[5].size() >= 1) {
                    for(int k4 = 0; k4 < vector1[5].size(); k4++) {
                        HandPattern cartpattern16 = (HandPattern)vector1[5].elementAt(k4);
                        if(cartpattern16.tileCount <= playData.tileCount) {
                            continue;
                        }
                        // Slides a window of playData.tileCount tiles along a longer type 5 group,
                        // in steps of one pair. Example: 10 tiles against 6 gives 3 start
                        // positions.
                        for(int j3 = 0; j3 <= cartpattern16.tileCount - playData.tileCount; j3 += 2) {
                            vector7.removeAllElements();
                            for(int i5 = 0; i5 < playData.tileCount / 2; i5++) {
                                vector7.addElement((Card)cartpattern16.tiles.elementAt(j3 + (i5 << 1)));
                                vector7.addElement((Card)cartpattern16.tiles.elementAt((j3 + (i5 << 1)) + 1));
                            }

                            ret = new HandPattern(vector7);
                            PokerGame.insertPlaySorted(vector9, ret);
                        }

                    }

                }
                // stops on the first candidate that beats, otherwise null
                if(vector9.size() >= 1) {
                    for(int i3 = 0; i3 < vector9.size(); i3++) {
                        ret = (HandPattern)vector9.elementAt(i3);
                        if(PokerGame.compareCombos(ret, playData) > 0) {
                            break;
                        }
                        ret = null;
                    }

                }
                break;

            case 6: // '\006'
                // Every card of the type 11, 7, 8, 9 and 10 groups goes into one pool, so a type 6
                // answer can be regrouped out of any of them.
                Vector vector10 = new Vector();
                for(int l4 = 0; l4 < vector1[11].size(); l4++) {
                    HandPattern cartpattern17 = (HandPattern)vector1[11].elementAt(l4);
                    for(int k3 = 0; k3 < cartpattern17.tiles.size(); k3++) {
                        PokerGame.insertCardSorted(vector10, (Card)cartpattern17.tiles.elementAt(k3));
                    }

                }

                for(int i4 = 0; i4 < vector1[7].size(); i4++) {
                    HandPattern cartpattern18 = (HandPattern)vector1[7].elementAt(i4);
                    for(int l3 = 0; l3 < cartpattern18.tiles.size(); l3++) {
                        PokerGame.insertCardSorted(vector10, (Card)cartpattern18.tiles.elementAt(l3));
                    }

                }

                for(int j4 = 0; j4 < vector1[8].size(); j4++) {
                    HandPattern cartpattern19 = (HandPattern)vector1[8].elementAt(j4);
                    for(int i4 = 0; i4 < cartpattern19.tiles.size(); i4++) {
                        PokerGame.insertCardSorted(vector10, (Card)cartpattern19.tiles.elementAt(i4));
                    }

                }

                for(int k4 = 0; k4 < vector1[9].size(); k4++) {
                    HandPattern cartpattern20 = (HandPattern)vector1[9].elementAt(k4);
                    for(int j4 = 0; j4 < cartpattern20.tiles.size(); j4++) {
                        PokerGame.insertCardSorted(vector10, (Card)cartpattern20.tiles.elementAt(j4));
                    }

                }

                for(int l4 = 0; l4 < vector1[10].size(); l4++) {
                    HandPattern cartpattern21 = (HandPattern)vector1[10].elementAt(l4);
                    for(int k4 = 0; k4 < cartpattern21.tiles.size(); k4++) {
                        PokerGame.insertCardSorted(vector10, (Card)cartpattern21.tiles.elementAt(k4));
                    }

                }

                ret = findBeatingFlat(vector10, playData);
                break;

            case 7: // '\007'
                // The pool first holds only the type 9 groups' cards. If that gives nothing, type
                // 8 groups without their last two tiles and the first card of each type 3 group
                // are added to the same pool.
                Vector vector11 = new Vector();
                for(int i1 = 0; i1 < vector1[9].size(); i1++) {
                    HandPattern cartpattern8 = (HandPattern)vector1[9].elementAt(i1);
                    for(int l3 = 0; l3 < cartpattern8.tiles.size(); l3++) {
                        PokerGame.insertCardSorted(vector11, (Card)cartpattern8.tiles.elementAt(l3));
                    }

                }

                ret = findBeatingFlat(vector11, playData);
                if(ret == null) {
                    for(int j2 = 0; j2 < vector1[8].size(); j2++) {
                        HandPattern cartpattern9 = (HandPattern)vector1[8].elementAt(j2);
                        for(int i3 = 0; i3 < cartpattern9.tiles.size() - 2; i3++) {
                            PokerGame.insertCardSorted(vector11, (Card)cartpattern9.tiles.elementAt(i3));
                        }

                    }

                    for(int k2 = 0; k2 < vector1[3].size(); k2++) {
                        HandPattern cartpattern10 = (HandPattern)vector1[3].elementAt(k2);
                        PokerGame.insertCardSorted(vector11, (Card)cartpattern10.tiles.elementAt(0));
                    }

                }
                ret = findBeatingFlat(vector11, playData);
                break;

            case 8: // '\b'
                // The pool first holds the type 10 groups' cards. If that gives nothing, type 7
                // groups without their last tile and both cards of each type 4 group are added.
                Vector vector12 = new Vector();
                for(int l2 = 0; l2 < vector1[10].size(); l2++) {
                    HandPattern cartpattern11 = (HandPattern)vector1[10].elementAt(l2);
                    for(int l1 = 0; l1 < cartpattern11.tiles.size(); l1++) {
                        PokerGame.insertCardSorted(vector12, (Card)cartpattern11.tiles.elementAt(l1));
                    }

                }

                ret = findBeatingFlat(vector12, playData);
                if(ret == null) {
                    for(int i2 = 0; i2 < vector1[7].size(); i2++) {
                        HandPattern cartpattern12 = (HandPattern)vector1[7].elementAt(i2);
                        for(int k1 = 0; k1 < cartpattern12.tiles.size() - 1; k1++) {
                            PokerGame.insertCardSorted(vector12, (Card)cartpattern12.tiles.elementAt(k1));
                        }

                    }

                    for(int j2 = 0; j2 < vector1[4].size(); j2++) {
                        HandPattern cartpattern13 = (HandPattern)vector1[4].elementAt(j2);
                        for(int i2 = 0; i2 < 2; i2++) {
                            PokerGame.insertCardSorted(vector12, (Card)cartpattern13.tiles.elementAt(i2));
                        }

                    }

                }
                ret = findBeatingFlat(vector12, playData);
                break;

            case 9: // '\t'
                // Every card of the type 11 and type 3 groups.
                Vector vector13 = new Vector();
                for(int k2 = 0; k2 < vector1[11].size(); k2++) {
                    HandPattern cartpattern14 = (HandPattern)vector1[11].elementAt(k2);
                    for(int j2 = 0; j2 < cartpattern14.tiles.size(); j2++) {
                        PokerGame.insertCardSorted(vector13, (Card)cartpattern14.tiles.elementAt(j2));
                    }

                }

                for(int l2 = 0; l2 < vector1[3].size(); l2++) {
                    HandPattern cartpattern15 = (HandPattern)vector1[3].elementAt(l2);
                    for(int k2 = 0; k2 < cartpattern15.tiles.size(); k2++) {
                        PokerGame.insertCardSorted(vector13, (Card)cartpattern15.tiles.elementAt(k2));
                    }

                }

                ret = findBeatingFlat(vector13, playData);
                break;

            case 10: // '\n'
                // Every card of the type 11 and type 4 groups.
                Vector vector14 = new Vector();
                for(int i3 = 0; i3 < vector1[11].size(); i3++) {
                    HandPattern cartpattern12 = (HandPattern)vector1[11].elementAt(i3);
                    for(int j2 = 0; j2 < cartpattern12.tiles.size(); j2++) {
                        PokerGame.insertCardSorted(vector14, (Card)cartpattern12.tiles.elementAt(j2));
                    }

                }

                for(int j3 = 0; j3 < vector1[4].size(); j3++) {
                    HandPattern cartpattern13 = (HandPattern)vector1[4].elementAt(j3);
                    for(int k2 = 0; k2 < cartpattern13.tiles.size(); k2++) {
                        PokerGame.insertCardSorted(vector14, (Card)cartpattern13.tiles.elementAt(k2));
                    }

                }

                ret = findBeatingFlat(vector14, playData);
                break;

            case 11: // '\013'
                // Every card of the type 9 groups.
                Vector vector15 = new Vector();
                for(int k3 = 0; k3 < vector1[9].size(); k3++) {
                    HandPattern cartpattern10 = (HandPattern)vector1[9].elementAt(k3);
                    for(int i3 = 0; i3 < cartpattern10.tiles.size(); i3++) {
                        PokerGame.insertCardSorted(vector15, (Card)cartpattern10.tiles.elementAt(i3));
                    }

                }

                ret = findBeatingFlat(vector15, playData);
                break;

            case 12: // '\f'
            // Types 12 and 13 are never answered by breaking groups.
            case 13: // '\r'
                ret = null;
                break;

            case 14: // '\016'
                // Every card of the hand's type 14 groups goes into one pool before regrouping.
                Vector vector16 = new Vector();
                for(int l3 = 0; l3 < vector1[14].size(); l3++) {
                    HandPattern playData6 = (HandPattern)vector1[14].elementAt(l3);
                    for(int i2 = 0; i2 < playData6.tiles.size(); i2++) {
                        PokerGame.insertCardSorted(vector16, (Card)playData6.tiles.elementAt(i2));
                    }

                }

                ret = findBeatingFlat(vector16, playData);
                break;
        }
        return ret;
    }

    /**
     * Runs the same pool-and-regroup search as findBeating, and suggest calls it only for the
     * landlord. The type 3 and type 4 cases differ. They take other types in another order. They
     * can take a second card from a group only when that group is the whole hand, and for pairs
     * they use type 7 and 8 groups only when the group's value is at least 11.
     */
    private static HandPattern findBeatingAlt(Vector vector, HandPattern playData) {
        if(playData == null) {
            return null;
        }
        HandPattern ret = null;
        Vector vector1[] = new Vector[15];
        for(int i = 0; i < vector1.length; i++) {
            vector1[i] = new Vector();
        }

        for(int j = vector.size() - 1; j >= 0; j--) {
            HandPattern playData1 = (HandPattern)vector.elementAt(j);
            vector1[playData1.patternType].addElement(playData1);
            if(playData1.value == 13) {
                vector1[0].addElement(playData1);
            }
        }

        Vector vector7 = new Vector();
        switch(playData.patternType) {
            default:
                break;

            // Single-card order: value-13 groups first. Next come type 9 groups by last card, the
            // spare head of long straights, type 4 by first card, and type 5 groups longer than 5.
            // Then type 11 by first card, types 10 and 7 by last card, type 8 by last card, and
            // type 6 by first card. The pool grows across stages as in findBeating.
            case 3: // '\003'
                Vector vector17 = new Vector();
                for(int l14 = 0; l14 < vector1[0].size(); l14++) {
                    HandPattern cartpattern15 = (HandPattern)vector1[0].elementAt(l14);
                    for(int k14 = 0; k14 < 1; k14++) {
                        PokerGame.insertCardSorted(vector17, (Card)cartpattern15.tiles.elementAt(k14));
                    }

                }

                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int y21 = 0; y21 < vector1[9].size(); y21++) {
                        HandPattern cartpattern33 = (HandPattern)vector1[9].elementAt(y21);
                        for(int x21 = 0; x21 < 1; x21++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern33.tiles.lastElement());
                        }

                        // The group's first card is added too only when it ranks above 10 and the
                        // hand consists of this one group.
                        if(((Card)cartpattern33.tiles.firstElement()).rank > 10 && vector.size() == 1) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern33.tiles.firstElement());
                        }
                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int l21 = 0; l21 < vector1[14].size(); l21++) {
                        HandPattern cartpattern41 = (HandPattern)vector1[14].elementAt(l21);
                        if(cartpattern41.tileCount > 5) {
                            for(int k21 = 0; k21 < cartpattern41.tiles.size() - 5; k21++) {
                                PokerGame.insertCardSorted(vector17, (Card)cartpattern41.tiles.elementAt(k21));
                            }

                        }
                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int k21 = 0; k21 < vector1[4].size(); k21++) {
                        HandPattern cartpattern40 = (HandPattern)vector1[4].elementAt(k21);
                        for(int j21 = 0; j21 < 1; j21++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern40.tiles.elementAt(j21));
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int j21 = 0; j21 < vector1[5].size(); j21++) {
                        HandPattern cartpattern39 = (HandPattern)vector1[5].elementAt(j21);
                        if(cartpattern39.tileCount > 5) {
                            for(int i21 = 0; i21 < 1; i21++) {
                                PokerGame.insertCardSorted(vector17, (Card)cartpattern39.tiles.elementAt(0));
                            }

                        }
                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int i21 = 0; i21 < vector1[11].size(); i21++) {
                        HandPattern cartpattern38 = (HandPattern)vector1[11].elementAt(i21);
                        for(int l20 = 0; l20 < 1; l20++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern38.tiles.elementAt(l20));
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int k20 = 0; k20 < vector1[10].size(); k20++) {
                        HandPattern cartpattern37 = (HandPattern)vector1[10].elementAt(k20);
                        for(int j20 = 0; j20 < 1; j20++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern37.tiles.lastElement());
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int j20 = 0; j20 < vector1[7].size(); j20++) {
                        HandPattern cartpattern36 = (HandPattern)vector1[7].elementAt(j20);
                        for(int i20 = 0; i20 < 1; i20++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern36.tiles.lastElement());
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int i20 = 0; i20 < vector1[8].size(); i20++) {
                        HandPattern cartpattern35 = (HandPattern)vector1[8].elementAt(i20);
                        for(int l19 = 0; l19 < 1; l19++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern35.tiles.lastElement());
                        }

                        if(((Card)cartpattern35.tiles.firstElement()).rank > 11 && vector.size() == 1) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern35.tiles.firstElement());
                        }
                    }

                }
                ret = findBeatingFlat(vector17, playData);
                if(ret == null) {
                    for(int l20 = 0; l20 < vector1[6].size(); l20++) {
                        HandPattern cartpattern34 = (HandPattern)vector1[6].elementAt(l20);
                        for(int k20 = 0; k20 < 1; k20++) {
                            PokerGame.insertCardSorted(vector17, (Card)cartpattern34.tiles.elementAt(k20));
                        }

                    }

                }
                ret = findBeatingFlat(vector17, playData);
                break;

            case 4: // '\004'
                // The first pair pool takes the spare head of long straights and the first card of
                // each type 3 group. It also takes tiles 3 and 4 of each type 8 group, and tiles 0
                // and 1 as well when the first card ranks above 10 and that group is the whole
                // hand. The first two cards of type 5 groups are then added. Later stages clear
                // the pool and try, two cards at a time, type 11 groups over 6 tiles, then type 7
                // and type 8 groups of value 11 or more.
                Vector vector18 = new Vector();
                for(int i15 = 0; i15 < vector1[14].size(); i15++) {
                    HandPattern cartpattern9 = (HandPattern)vector1[14].elementAt(i15);
                    if(cartpattern9.tileCount > 5) {
                        for(int i19 = 0; i19 < cartpattern9.tiles.size() - 5; i19++) {
                            PokerGame.insertCardSorted(vector18, (Card)cartpattern9.tiles.elementAt(i19));
                        }

                    }
                }

                for(int j15 = 0; j15 < vector1[3].size(); j15++) {
                    HandPattern cartpattern10 = (HandPattern)vector1[3].elementAt(j15);
                    PokerGame.insertCardSorted(vector18, (Card)cartpattern10.tiles.elementAt(0));
                }

                for(int k15 = 0; k15 < vector1[8].size(); k15++) {
                    HandPattern cartpattern11 = (HandPattern)vector1[8].elementAt(k15);
                    // Reading tiles 3 and 4 requires every type 8 group to hold at least five
                    // tiles.
                    for(int l15 = 3; l15 < 5; l15++) {
                        PokerGame.insertCardSorted(vector18, (Card)cartpattern11.tiles.elementAt(l15));
                    }

                    if(((Card)cartpattern11.tiles.firstElement()).rank > 10 && vector.size() == 1) {
                        PokerGame.insertCardSorted(vector18, (Card)cartpattern11.tiles.firstElement());
                        PokerGame.insertCardSorted(vector18, (Card)cartpattern11.tiles.elementAt(1));
                    }
                }

                ret = findBeatingFlat(vector18, playData);
                for(int l15 = 0; l15 < vector1[5].size(); l15++) {
                    HandPattern cartpattern12 = (HandPattern)vector1[5].elementAt(l15);
                    for(int i18 = 0; i18 < 2; i18++) {
                        PokerGame.insertCardSorted(vector18, (Card)cartpattern12.tiles.elementAt(i18));
                    }

                }

                ret = findBeatingFlat(vector18, playData);
                if(ret == null) {
                    vector18.removeAllElements();
                    for(int i16 = 0; i16 < vector1[11].size(); i16++) {
                        HandPattern cartpattern16 = (HandPattern)vector1[11].elementAt(i16);
                        if(cartpattern16.tileCount > 6) {
                            for(int j18 = 0; j18 < 2; j18++) {
                                PokerGame.insertCardSorted(vector18, (Card)cartpattern16.tiles.elementAt(j18));
                            }

                        }
                    }

                }
                ret = findBeatingFlat(vector18, playData);
                if(ret == null) {
                    vector18.removeAllElements();
                    for(int j16 = 0; j16 < vector1[7].size(); j16++) {
                        HandPattern cartpattern19 = (HandPattern)vector1[7].elementAt(j16);
                        if(cartpattern19.value >= 11) {
                            for(int k18 = 0; k18 < 2; k18++) {
                                PokerGame.insertCardSorted(vector18, (Card)cartpattern19.tiles.elementAt(k18));
                            }

                        }
                    }

                }
                ret = findBeatingFlat(vector18, playData);
                if(ret == null) {
                    vector18.removeAllElements();
                    for(int k16 = 0; k16 < vector1[8].size(); k16++) {
                        HandPattern cartpattern27 = (HandPattern)vector1[8].elementAt(k16);
                        if(cartpattern27.value >= 11) {
                            for(int l18 = 0; l18 < 2; l18++) {
                                PokerGame.insertCardSorted(vector18, (Card)cartpattern27.tiles.elementAt(l18));
                            }

                        }
                    }

                }
                ret = findBeatingFlat(vector18, playData);
                break;

            // From here on, each case builds the same pool as the matching case of findBeating.
            case 5: // '\005'
                Vector vector11 = new Vector();
                if(vector1[5].size() >= 1) {
                    for(int i14 = 0; i14 < vector1[5].size(); i14++) {
                        HandPattern cartpattern5 = (HandPattern)vector1[5].elementAt(i14);
                        if(cartpattern5.tileCount <= playData.tileCount) {
                            continue;
                        }
                        for(int i17 = 0; i17 <= cartpattern5.tileCount - playData.tileCount; i17 += 2) {
                            vector7.removeAllElements();
                            for(int k17 = 0; k17 < playData.tileCount / 2; k17++) {
                                vector7.addElement((Card)cartpattern5.tiles.elementAt(i17 + (k17 << 1)));
                                vector7.addElement((Card)cartpattern5.tiles.elementAt((i17 + (k17 << 1)) + 1));
                            }

                            ret = new HandPattern(vector7);
                            PokerGame.insertPlaySorted(vector11, ret);
                        }

                    }

                }
                // stops on the first candidate that beats, otherwise null
                if(vector11.size() >= 1) {
                    for(int j14 = 0; j14 < vector11.size(); j14++) {
                        ret = (HandPattern)vector11.elementAt(j14);
                        if(PokerGame.compareCombos(ret, playData) > 0) {
                            break;
                        }
                        ret = null;
                    }

                }
                break;

            case 6: // '\006'
                Vector vector12 = new Vector();
                for(int k14 = 0; k14 < vector1[11].size(); k14++) {
                    HandPattern cartpattern6 = (HandPattern)vector1[11].elementAt(k14);
                    for(int j14 = 0; j14 < cartpattern6.tiles.size(); j14++) {
                        PokerGame.insertCardSorted(vector12, (Card)cartpattern6.tiles.elementAt(j14));
                    }

                }

                for(int l14 = 0; l14 < vector1[7].size(); l14++) {
                    HandPattern cartpattern7 = (HandPattern)vector1[7].elementAt(l14);
                    for(int k14 = 0; k14 < cartpattern7.tiles.size(); k14++) {
                        PokerGame.insertCardSorted(vector12, (Card)cartpattern7.tiles.elementAt(k14));
                    }

                }

                for(int i15 = 0; i15 < vector1[8].size(); i15++) {
                    HandPattern cartpattern8 = (HandPattern)vector1[8].elementAt(i15);
                    for(int l14 = 0; l14 < cartpattern8.tiles.size(); l14++) {
                        PokerGame.insertCardSorted(vector12, (Card)cartpattern8.tiles.elementAt(l14));
                    }

                }

                for(int j15 = 0; j15 < vector1[9].size(); j15++) {
                    HandPattern cartpattern9 = (HandPattern)vector1[9].elementAt(j15);
                    for(int i15 = 0; i15 < cartpattern9.tiles.size(); i15++) {
                        PokerGame.insertCardSorted(vector12, (Card)cartpattern9.tiles.elementAt(i15));
                    }

                }

                for(int k15 = 0; k15 < vector1[10].size(); k15++) {
                    HandPattern cartpattern10 = (HandPattern)vector1[10].elementAt(k15);
                    for(int j15 = 0; j15 < cartpattern10.tiles.size(); j15++) {
                        PokerGame.insertCardSorted(vector12, (Card)cartpattern10.tiles.elementAt(j15));
                    }

                }

                ret = findBeatingFlat(vector12, playData);
                break;

            case 7: // '\007'
                Vector vector13 = new Vector();
                for(int l15 = 0; l15 < vector1[9].size(); l15++) {
                    HandPattern cartpattern11 = (HandPattern)vector1[9].elementAt(l15);
                    for(int k15 = 0; k15 < cartpattern11.tiles.size(); k15++) {
                        PokerGame.insertCardSorted(vector13, (Card)cartpattern11.tiles.elementAt(k15));
                    }

                }

                ret = findBeatingFlat(vector13, playData);
                if(ret == null) {
                    for(int j16 = 0; j16 < vector1[8].size(); j16++) {
                        HandPattern cartpattern19 = (HandPattern)vector1[8].elementAt(j16);
                        for(int i16 = 0; i16 < cartpattern19.tiles.size() - 2; i16++) {
                            PokerGame.insertCardSorted(vector13, (Card)cartpattern19.tiles.elementAt(i16));
                        }

                    }

                    for(int k16 = 0; k16 < vector1[3].size(); k16++) {
                        HandPattern cartpattern20 = (HandPattern)vector1[3].elementAt(k16);
                        PokerGame.insertCardSorted(vector13, (Card)cartpattern20.tiles.elementAt(0));
                    }

                }
                ret = findBeatingFlat(vector13, playData);
                break;

            case 8: // '\b'
                Vector vector14 = new Vector();
                for(int l16 = 0; l16 < vector1[10].size(); l16++) {
                    HandPattern cartpattern21 = (HandPattern)vector1[10].elementAt(l16);
                    for(int k16 = 0; k16 < cartpattern21.tiles.size(); k16++) {
                        PokerGame.insertCardSorted(vector14, (Card)cartpattern21.tiles.elementAt(k16));
                    }

                }

                ret = findBeatingFlat(vector14, playData);
                if(ret == null) {
                    for(int i17 = 0; i17 < vector1[7].size(); i17++) {
                        HandPattern cartpattern22 = (HandPattern)vector1[7].elementAt(i17);
                        for(int l16 = 0; l16 < cartpattern22.tiles.size() - 1; l16++) {
                            PokerGame.insertCardSorted(vector14, (Card)cartpattern22.tiles.elementAt(l16));
                        }

                    }

                    for(int j17 = 0; j17 < vector1[4].size(); j17++) {
                        HandPattern cartpattern23 = (HandPattern)vector1[4].elementAt(j17);
                        for(int i17 = 0; i17 < 2; i17++) {
                            PokerGame.insertCardSorted(vector14, (Card)cartpattern23.tiles.elementAt(i17));
                        }

                    }

                }
                ret = findBeatingFlat(vector14, playData);
                break;

            case 9: // '\t'
                Vector vector15 = new Vector();
                for(int k17 = 0; k17 < vector1[11].size(); k17++) {
                    HandPattern cartpattern24 = (HandPattern)vector1[11].elementAt(k17);
                    for(int j17 = 0; j17 < cartpattern24.tiles.size(); j17++) {
                        PokerGame.insertCardSorted(vector15, (Card)cartpattern24.tiles.elementAt(j17));
                    }

                }

                for(int l17 = 0; l17 < vector1[3].size(); l17++) {
                    HandPattern cartpattern25 = (HandPattern)vector1[3].elementAt(l17);
                    for(int k17 = 0; k17 < cartpattern25.tiles.size(); k17++) {
                        PokerGame.insertCardSorted(vector15, (Card)cartpattern25.tiles.elementAt(k17));
                    }

                }

                ret = findBeatingFlat(vector15, playData);
                break;

            case 10: // '\n'
                Vector vector16 = new Vector();
                for(int i18 = 0; i18 < vector1[11].size(); i18++) {
                    HandPattern cartpattern26 = (HandPattern)vector1[11].elementAt(i18);
                    for(int j17 = 0; j17 < cartpattern26.tiles.size(); j17++) {
                        PokerGame.insertCardSorted(vector16, (Card)cartpattern26.tiles.elementAt(j17));
                    }

                }

                for(int j18 = 0; j18 < vector1[4].size(); j18++) {
                    HandPattern cartpattern27 = (HandPattern)vector1[4].elementAt(j18);
                    for(int k17 = 0; k17 < cartpattern27.tiles.size(); k17++) {
                        PokerGame.insertCardSorted(vector16, (Card)cartpattern27.tiles.elementAt(k17));
                    }

                }

                ret = findBeatingFlat(vector16, playData);
                break;

            case 11: // '\013'
                Vector vector19 = new Vector();
                for(int k18 = 0; k18 < vector1[9].size(); k18++) {
                    HandPattern cartpattern28 = (HandPattern)vector1[9].elementAt(k18);
                    for(int l17 = 0; l17 < cartpattern28.tiles.size(); l17++) {
                        PokerGame.insertCardSorted(vector19, (Card)cartpattern28.tiles.elementAt(l17));
                    }

                }

                ret = findBeatingFlat(vector19, playData);
                break;

            case 12: // '\f'
            case 13: // '\r'
                ret = null;
                break;

            case 14: // '\016'
                Vector vector20 = new Vector();
                for(int l18 = 0; l18 < vector1[14].size(); l18++) {
                    HandPattern cartpattern29 = (HandPattern)vector1[14].elementAt(l18);
                    for(int i18 = 0; i18 < cartpattern29.tiles.size(); i18++) {
                        PokerGame.insertCardSorted(vector20, (Card)cartpattern29.tiles.elementAt(i18));
                    }

                }

                ret = findBeatingFlat(vector20, playData);
                break;
        }
        return ret;
    }

    /**
     * Regroups a loose pool of cards and returns the last group collectBeaters finds above
     * playData, or null. An empty pool yields null, because no bucket builder produces anything
     * from it.
     */
    private static HandPattern findBeatingFlat(Vector vector, HandPattern playData) {
        HandPattern ret = null;
        // sortedCopy overwrites the shared buckets and cuts groups from
        // PokerGame.hands[currentSeat]. The pool's cards must therefore be card objects of that
        // hand, and the caller's pool list itself is left as it was.
        vector = sortedCopy(vector);
        Vector vector1 = new Vector();
        boolean flag = collectBeaters(vector, playData, vector1);
        if(flag) {
            ret = (HandPattern)vector1.lastElement();
        }
        return ret;
    }

    /**
     * Scans from the end and returns the first group met whose getCode() is above i, which is the
     * last such group in list order. It returns null when no group passes.
     */
    private static HandPattern firstAboveScore(Vector vector, int i) {
        for(int j = vector.size() - 1; j >= 0; j--) {
            HandPattern playData = (HandPattern)vector.elementAt(j);
            if(playData.getCode() > i) {
                return playData;
            }
        }

        return null;
    }

    /**
     * Returns the last group, with one exception: when more than three groups remain and the last
     * is type 3 with its first card's face at 13 or more, or below 6, the second-to-last group is
     * returned. For example, five groups ending in a type 3 group of face 4 give the group at
     * index 3. An empty list gives null.
     */
    private static HandPattern pickLastHand(Vector vector) {
        if(vector.size() == 0) {
            return null;
        }
        if(vector.size() > 3 && ((HandPattern)vector.lastElement()).patternType == 3) {
            Card card = (Card)((HandPattern)vector.lastElement()).tiles.elementAt(0);
            if(card.face >= 13) {
                return (HandPattern)vector.elementAt(vector.size() - 2);
            }
            if(card.face < 6) {
                return (HandPattern)vector.elementAt(vector.size() - 2);
            } else {
                return (HandPattern)vector.lastElement();
            }
        } else {
            return (HandPattern)vector.lastElement();
        }
    }

    /**
     * Applies the same test as pickLastHand, but the default answer is the first group. The
     * second-to-last group is still returned when more than three groups remain and the last is
     * type 3 with a face outside 6..12.
     */
    private static HandPattern pickFirstHand(Vector vector) {
        if(vector.size() == 0) {
            return null;
        }
        if(vector.size() > 3 && ((HandPattern)vector.lastElement()).patternType == 3) {
            Card card = (Card)((HandPattern)vector.lastElement()).tiles.elementAt(0);
            if(card.face >= 13) {
                return (HandPattern)vector.elementAt(vector.size() - 2);
            }
            if(card.face < 6) {
                return (HandPattern)vector.elementAt(vector.size() - 2);
            } else {
                return (HandPattern)vector.firstElement();
            }
        } else {
            return (HandPattern)vector.firstElement();
        }
    }

    /**
     * Appends each group of vector that compareCombos rates above given into beaters, through
     * insertPlaySorted, and reports whether beaters is non-empty afterwards. Since beaters is only
     * appended to, callers pass a fresh list. A null given returns false and leaves beaters
     * untouched.
     */
    private static boolean collectBeaters(Vector vector, HandPattern given, Vector beaters) {
        if(given == null) {
            return false;
        }
        for(int j = 0; j < vector.size(); j++) {
            HandPattern filler = (HandPattern)vector.elementAt(j);
            if(PokerGame.compareCombos(filler, given) > 0) {
                PokerGame.insertPlaySorted(beaters, filler);
            }
        }

        if(beaters.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits the cards into groups greedily. Each call builds every candidate group from the
     * remaining cards, appends the one with the largest getKey() to groupOutput, removes its cards
     * from inputCards and recurses. inputCards is consumed in the process. Cards of one rank must
     * sit next to each other, and the run builders only find runs when ranks descend.
     */
    private static void extractGroups(Vector inputCards, Vector groupOutput) {
        if(inputCards.size() == 0) {
            return;
        }
        int capacity = 15;
        Vector[] vectors = new Vector[capacity];
        for(int k3 = 0; k3 < vectors.length; k3++) {
            vectors[k3] = new Vector();
        }

        int[] scratchInts = new int[inputCards.size()];
        for(int k3 = 0; k3 < scratchInts.length; k3++) {
            scratchInts[k3] = 0;
        }

        int searchDepth = 4;
        int searchPasses = searchDepth + 1;
        Vector[] groupByCount = new Vector[searchPasses];
        for(int k3 = 0; k3 < groupByCount.length; k3++) {
            groupByCount[k3] = new Vector();
        }

        Vector[] groupByGroups = new Vector[searchPasses];
        for(int k3 = 0; k3 < groupByGroups.length; k3++) {
            groupByGroups[k3] = new Vector();
        }

        int groupApplicationStart = 0;
        // Each pass reads one run of equal ranks. groupByGroups[k] gets the run's first card for
        // every k up to the run length, and groupByCount gets it at exactly that length. For
        // example, ranks 9, 9, 9, 5 put the first 9 into groupByGroups[1], [2] and [3] and into
        // groupByCount[3]. The 5 goes into groupByGroups[1] and groupByCount[1].
        for(int k3 = 0; k3 != inputCards.size();) {
            groupApplicationStart = k3;
            Card lastChecked = (Card)inputCards.elementAt(k3);
            int currentGroupCount = 1;
            groupByGroups[currentGroupCount].addElement(lastChecked);
            if(k3 + 1 < inputCards.size()) {
                do {
                    // The comparison stops at the first card of another rank, so a rank split
                    // across the list would be counted as two runs.
                    if(lastChecked.rank != ((Card)inputCards.elementAt(k3 + currentGroupCount)).rank) {
                        break;
                    }
                    currentGroupCount++;
                    groupByGroups[currentGroupCount].addElement(lastChecked);
                } while(k3 + currentGroupCount < inputCards.size());
            }
            groupByCount[currentGroupCount].addElement(lastChecked);
            k3 = groupApplicationStart + currentGroupCount;
        }

        // Index k collects candidates of patternType k, and index 0 stays empty. Here
        // addTripleGroups yields one-card groups from ranks held at least once, and
        // addSingleGroups yields three-card groups from ranks held at least three times.
        for(int k3 = 0; k3 < vectors.length; k3++) {
            vectors[k3] = new Vector();
            switch(k3) {
                case 0: // '\0'
                default:
                    break;

                case 1: // '\001'
                    addRocketGroup(vectors[k3], inputCards, groupByGroups[1]);
                    break;

                case 2: // '\002'
                    addQuadGroups(vectors[k3], inputCards, groupByGroups);
                    break;

                case 3: // '\003'
                    addTripleGroups(vectors[k3], inputCards, groupByGroups[1]);
                    break;

                case 4: // '\004'
                    addPairGroups(vectors[k3], inputCards, groupByGroups[2]);
                    break;

                case 5: // '\005'
                    addPairStraights(vectors[k3], inputCards, groupByGroups[2]);
                    break;

                case 6: // '\006'
                    addSingleGroups(vectors[k3], inputCards, groupByGroups[3]);
                    break;

                case 7: // '\007'
                    addTripleWithSingle(vectors[k3], inputCards, groupByGroups[3], groupByGroups[1], groupByGroups[2]);
                    break;

                case 8: // '\b'
                    addBombWings(vectors[k3], inputCards, groupByGroups[3], groupByGroups[2]);
                    break;

                case 9: // '\t'
                    addPlaneChains(vectors[k3], inputCards, groupByGroups[3], groupByGroups[1], groupByGroups[2]);
                    break;

                case 10: // '\n'
                    addPairSequences(vectors[k3], inputCards, groupByGroups[3], groupByGroups[2]);
                    break;

                case 11: // '\013'
                    addSequences(vectors[k3], inputCards, groupByGroups[3]);
                    break;

                case 12: // '\f'
                    addTripleChains(vectors[k3], inputCards, groupByGroups[4], groupByGroups[1]);
                    break;

                case 13: // '\r'
                    addTripleWings(vectors[k3], inputCards, groupByGroups[4], groupByGroups[2]);
                    break;

                case 14: // '\016'
                    addStraights(vectors[k3], inputCards, groupByGroups[1]);
                    break;
            }
        }

        // Only a strictly larger getKey() replaces bestMatch, so ties keep the earlier candidate:
        // the lower type index, then the earlier position.
        HandPattern bestMatch = null;
        for(int k3 = 0; k3 < vectors.length; k3++) {
            for(int n3 = 0; n3 < vectors[k3].size(); n3++) {
                HandPattern currentCandidate = (HandPattern)vectors[k3].elementAt(n3);
                if(bestMatch == null) {
                    bestMatch = currentCandidate;
                }
                else if(bestMatch.getKey() < currentCandidate.getKey()) {
                    bestMatch = currentCandidate;
                }
            }

        }

        if(bestMatch != null) {
            groupOutput.addElement(bestMatch);
        }
        // Cards are removed by identity, one list entry per tile, so the recursive call sees only
        // cards not yet placed in a group.
        for(int k3 = 0; k3 < bestMatch.tiles.size(); k3++) {
            for(int n3 = 0; n3 < inputCards.size(); n3++) {
                if(inputCards.elementAt(n3) == bestMatch.tiles.elementAt(k3)) {
                    inputCards.removeElementAt(n3);
                    break;
                }
            }

        }

        // Recursion depth equals the number of groups taken, and the empty-list check at the top
        // ends it.
        extractGroups(inputCards, groupOutput);
    }

    /**
     * First measures the longest run in sortedCards in which each entry ranks one below the
     * previous one; that length is bestStep. It then builds every window from length 5 up to
     * bestStep at every start, keeping those HandPattern types as 14. For example, ranks 9, 8, 7,
     * 6, 5, 3 give bestStep 5, so only length 5 is tried, at starts 0 and 1.
     */
    private static void addStraights(Vector target, Vector fromList, Vector sortedCards) {
        int step = 1;
        int bestStep = 1;
        for(int l2 = 0; l2 < sortedCards.size() - 1; l2++) {
            Card first = (Card)sortedCards.elementAt(l2);
            Card next = (Card)sortedCards.elementAt(l2 + 1);
            if(first.rank == next.rank + 1) {
                step++;
            }
            else {
                if(step > bestStep) {
                    bestStep = step;
                }
                step = 1;
            }
        }

        // The run still open when the loop ends is counted here, for a run that reaches the last
        // entry.
        if(step > bestStep) {
            bestStep = step;
        }
        for(int len = 5; len <= bestStep; len++) {
            for(int start = 0; start < sortedCards.size() - len + 1; start++) {
                Vector segment = new Vector();
                for(int t2 = 0; t2 < len; t2++) {
                    Card cur = (Card)sortedCards.elementAt(start + t2);
                    for(int v2 = 0; v2 < fromList.size(); v2++) {
                        Card handCard = (Card)fromList.elementAt(v2);
                        if(handCard == cur) {
                            segment.addElement(fromList.elementAt(v2));
                            break;
                        }
                    }

                }

                HandPattern pick = new HandPattern(segment);
                if(pick.patternType == 14) {
                    target.addElement(pick);
                }
            }

        }

    }

    /**
     * Takes ranks held at least four times from the end of tallyList. For each, it takes four
     * cards plus one card from each of the first two ranks, read from the end of sortedCards, that
     * are not in that block, and keeps the result if it is type 12. When fewer than two such ranks
     * exist the method returns at once, so ranks earlier in tallyList are never tried.
     */
    private static void addTripleChains(Vector target, Vector fromList, Vector tallyList, Vector sortedCards) {
        for(int j2 = tallyList.size() - 1; j2 >= 0; j2--) {
            Card tallyCard = (Card)tallyList.elementAt(j2);
            Vector tripletBlock = new Vector();
            for(int l2 = 0; l2 < fromList.size(); l2++) {
                Card handCard = (Card)fromList.elementAt(l2);
                if(handCard == tallyCard) {
                    for(int t2 = 0; t2 < 4; t2++) {
                        // The four cards are the match and the three entries after it, which
                        // relies on a rank's cards being adjacent in fromList.
                        tripletBlock.addElement(fromList.elementAt(l2 + t2));
                    }

                    break;
                }
            }

            Vector<Card> pairCards = new Vector();
            for(int v2 = sortedCards.size() - 1; v2 >= 0; v2--) {
                Card sortedCard = (Card)sortedCards.elementAt(v2);
                if(!containsCardIn(sortedCard, tripletBlock)) {
                    pairCards.addElement(sortedCard);
                    if(pairCards.size() == 2) {
                        break;
                    }
                }
            }

            if(pairCards.size() < 2) {
                return;
            }
            for(int x2 = 0; x2 < pairCards.size(); x2++) {
                Card pairCard = (Card)pairCards.elementAt(x2);
                for(int y2 = 0; y2 < fromList.size(); y2++) {
                    Card extraCard = (Card)fromList.elementAt(y2);
                    if(extraCard == pairCard) {
                        for(int z2 = 0; z2 < 1; z2++) {
                            tripletBlock.addElement(fromList.elementAt(y2));
                        }

                        break;
                    }
                }

            }

            HandPattern result = new HandPattern(tripletBlock);
            if(result.patternType == 12) {
                target.addElement(result);
            }
        }

        return;
    }

    /**
     * Works as addTripleChains does, but each of the two extra ranks comes from smallList and
     * brings two adjacent cards. The result is kept if type 13, and the method returns at once
     * when fewer than two extra ranks remain.
     */
    private static void addTripleWings(Vector target, Vector fromList, Vector bigList, Vector smallList) {
        for(int i2 = bigList.size() - 1; i2 >= 0; i2--) {
            Card bigCard = (Card)bigList.elementAt(i2);
            Vector heldCards = new Vector();
            for(int j2 = 0; j2 < fromList.size(); j2++) {
                Card thisCard = (Card)fromList.elementAt(j2);
                if(thisCard == bigCard) {
                    for(int l2 = 0; l2 < 4; l2++) {
                        heldCards.addElement(fromList.elementAt(j2 + l2));
                    }

                    break;
                }
            }

            Vector<Card> collectedPairs = new Vector();
            for(int i3 = smallList.size() - 1; i3 >= 0; i3--) {
                Card smallCard = (Card)smallList.elementAt(i3);
                if(!containsCardIn(smallCard, heldCards)) {
                    collectedPairs.addElement(smallCard);
                    if(collectedPairs.size() == 2) {
                        break;
                    }
                }
            }

            if(collectedPairs.size() < 2) {
                return;
            }
            for(int k3 = 0; k3 < collectedPairs.size(); k3++) {
                Card firstPairCard = (Card)collectedPairs.elementAt(k3);
                for(int l3 = 0; l3 < fromList.size(); l3++) {
                    Card handCardPair = (Card)fromList.elementAt(l3);
                    if(handCardPair == firstPairCard) {
                        for(int j4 = 0; j4 < 2; j4++) {
                            heldCards.addElement(fromList.elementAt(l3 + j4));
                        }

                        break;
                    }
                }

            }

            HandPattern pair = new HandPattern(heldCards);
            if(pair.patternType == 13) {
                target.addElement(pair);
            }
        }

        return;
    }

    /**
     * For each rank in tripleList, from the end, it takes three adjacent cards plus two adjacent
     * cards of one pairsList rank, and keeps the result if it is type 8. The pair rank is the last
     * pairsList entry not in tripleList. When every entry is in tripleList, the one at index 0 is
     * used, because the loop assigns before it tests.
     */
    private static void addBombWings(Vector target, Vector fromList, Vector tripleList, Vector pairsList) {
        for(int i2 = tripleList.size() - 1; i2 >= 0; i2--) {
            Card triples = (Card)tripleList.elementAt(i2);
            Vector wingCards = new Vector();
            for(int j2 = 0; j2 < fromList.size(); j2++) {
                Card tripleCard = (Card)fromList.elementAt(j2);
                if(tripleCard == triples) {
                    for(int l2 = 0; l2 < 3; l2++) {
                        wingCards.addElement(fromList.elementAt(j2 + l2));
                    }

                    break;
                }
            }

            // secondWingCard stays null only when pairsList is empty, and in that case the method
            // returns.
            Card secondWingCard = null;
            for(int i3 = pairsList.size() - 1; i3 >= 0; i3--) {
                secondWingCard = (Card)pairsList.elementAt(i3);
                if(containsCardIn(secondWingCard, tripleList)) {
                    continue;
                }
                break;
            }

            if(secondWingCard == null) {
                for(int k3 = pairsList.size() - 1; k3 >= 0; k3--) {
                    secondWingCard = (Card)pairsList.elementAt(k3);
                    if(containsCardIn(secondWingCard, wingCards)) {
                        continue;
                    }
                    break;
                }

            }
            if(secondWingCard == null) {
                return;
            }
            for(int l3 = 0; l3 < fromList.size(); l3++) {
                Card wingHandCard = (Card)fromList.elementAt(l3);
                if(wingHandCard == secondWingCard) {
                    for(int j4 = 0; j4 < 2; j4++) {
                        wingCards.addElement(fromList.elementAt(l3 + j4));
                    }

                    break;
                }
            }

            HandPattern newHP = new HandPattern(wingCards);
            if(newHP.patternType == 8) {
                target.addElement(newHP);
            }
        }

        return;
    }

    /**
     * For chains of 2, 3 and 4 consecutive entries of tripleList, it takes three cards per rank.
     * It then adds one card from each of as many singleList ranks, read from the end, that are
     * neither in the chain nor in comboList, and keeps the result if it is type 9. For example,
     * ranks 10 and 9 held three times plus singles 4 and 3 build an 8-card group.
     */
    private static void addPlaneChains(Vector target, Vector fromList, Vector tripleList, Vector singleList, Vector comboList) {
        for(int i2 = 2; i2 < 5; i2++) {
            for(int j2 = 0; j2 < tripleList.size() - i2 + 1; j2++) {
                Vector wingsList = new Vector();
                for(int l2 = 0; l2 < i2; l2++) {
                    Card tripleCard = (Card)tripleList.elementAt(j2 + l2);
                    for(int k3 = 0; k3 < fromList.size(); k3++) {
                        Card handCard = (Card)fromList.elementAt(k3);
                        if(handCard == tripleCard) {
                            for(int i4 = 0; i4 < 3; i4++) {
                                wingsList.addElement(fromList.elementAt(k3 + i4));
                            }

                            break;
                        }
                    }

                }

                Vector pairSingleCards = new Vector();
                for(int l3 = singleList.size() - 1; l3 >= 0; l3--) {
                    Card singleCard = (Card)singleList.elementAt(l3);
                    if(!containsCardIn(singleCard, wingsList) && !containsCard(singleCard, comboList)) {
                        pairSingleCards.addElement(singleCard);
                        if(pairSingleCards.size() == i2) {
                            break;
                        }
                    }
                }

                // Too few single ranks ends only this chain length; the next longer length is
                // still tried.
                if(pairSingleCards.size() < i2) {
                    break;
                }
                for(int i4 = 0; i4 < pairSingleCards.size(); i4++) {
                    Card singleCard = (Card)pairSingleCards.elementAt(i4);
                    for(int j4 = 0; j4 < fromList.size(); j4++) {
                        Card handCard = (Card)fromList.elementAt(j4);
                        if(handCard == singleCard) {
                            for(int j5 = 0; j5 < 1; j5++) {
                                wingsList.addElement(fromList.elementAt(j4));
                            }

                            break;
                        }
                    }

                }

                HandPattern newHP = new HandPattern(wingsList);
                if(newHP.patternType == 9) {
                    target.addElement(newHP);
                }
            }

        }

    }

    /**
     * For each rank in tripleList, from the end, it takes three adjacent cards plus one card of
     * the last singleList rank that is in neither checkList nor tripleList. The result is kept if
     * it is type 7.
     */
    private static void addTripleWithSingle(Vector target, Vector fromList, Vector tripleList, Vector singleList, Vector checkList) {
        for(int i2 = tripleList.size() - 1; i2 >= 0; i2--) {
            Card tripleTarget = (Card)tripleList.elementAt(i2);
            Vector buildGroup = new Vector();
            for(int j2 = 0; j2 < fromList.size(); j2++) {
                Card handCard = (Card)fromList.elementAt(j2);
                if(handCard == tripleTarget) {
                    for(int l2 = 0; l2 < 3; l2++) {
                        buildGroup.addElement(fromList.elementAt(j2 + l2));
                    }

                    break;
                }
            }

            // The loop assigns before it tests, so when every rank is excluded the card at index 0
            // is used. singleChosen stays null only when singleList is empty, and then the method
            // returns.
            Card singleChosen = null;
            for(int i3 = singleList.size() - 1; i3 >= 0; i3--) {
                singleChosen = (Card)singleList.elementAt(i3);
                if(containsCard(singleChosen, checkList) || containsCardIn(singleChosen, tripleList)) {
                    continue;
                }
                break;
            }

            if(singleChosen == null) {
                for(int k3 = singleList.size() - 1; k3 >= 0; k3--) {
                    singleChosen = (Card)singleList.elementAt(k3);
                    if(containsCardIn(singleChosen, buildGroup)) {
                        continue;
                    }
                    break;
                }

            }
            if(singleChosen == null) {
                return;
            }
            for(int l3 = 0; l3 < fromList.size(); l3++) {
                Card handSingle = (Card)fromList.elementAt(l3);
                if(handSingle == singleChosen) {
                    for(int j4 = 0; j4 < 1; j4++) {
                        buildGroup.addElement(fromList.elementAt(l3));
                    }

                    break;
                }
            }

            HandPattern newHP = new HandPattern(buildGroup);
            if(newHP.patternType == 7) {
                target.addElement(newHP);
            }
        }

        return;
    }

    /**
     * Builds every window of 2 to 9 consecutive entries of sortedSeq, with three adjacent cards
     * per entry. A window is kept only when HandPattern types it as 11.
     */
    private static void addSequences(Vector target, Vector fromList, Vector sortedSeq) {
        for(int i2 = 2; i2 < 10; i2++) {
            for(int j2 = 0; j2 < sortedSeq.size() - i2 + 1; j2++) {
                Vector seqList = new Vector();
                for(int l2 = 0; l2 < i2; l2++) {
                    Card seqCard = (Card)sortedSeq.elementAt(j2 + l2);
                    for(int k3 = 0; k3 < fromList.size(); k3++) {
                        Card cardInHand = (Card)fromList.elementAt(k3);
                        if(cardInHand == seqCard) {
                            for(int i4 = 0; i4 < 3; i4++) {
                                seqList.addElement(fromList.elementAt(k3 + i4));
                            }

                            break;
                        }
                    }

                }

                HandPattern newHP = new HandPattern(seqList);
                if(newHP.patternType == 11) {
                    target.addElement(newHP);
                }
            }

        }

    }

    /**
     * Only tallyLists[4] is read. Each rank held at least four times yields its four adjacent
     * cards, added without a type check.
     */
    private static void addQuadGroups(Vector target, Vector fromList, Vector[] tallyLists) {
        for(int j2 = 4; j2 < 5; j2++) {
            for(int l2 = 0; l2 < tallyLists[j2].size(); l2++) {
                Card quadTarget = (Card)tallyLists[j2].elementAt(l2);
                Vector quadComp = new Vector();
                for(int t2 = 0; t2 < fromList.size(); t2++) {
                    Card handCard = (Card)fromList.elementAt(t2);
                    if(handCard != quadTarget) {
                        continue;
                    }
                    for(int v2 = 0; v2 < j2; v2++) {
                        quadComp.addElement(fromList.elementAt(t2 + v2));
                    }

                    break;
                }

                target.addElement(new HandPattern(quadComp));
            }

        }

    }

    /**
     * Adds one group of every rank-14 and rank-15 card in fromList. It does so only when the first
     * two entries of singleList have ranks 15 and 14 in that order, which holds only for a list in
     * descending rank order.
     */
    private static void addRocketGroup(Vector target, Vector fromList, Vector singleList) {
        if(singleList.size() < 2) {
            return;
        }
        Card firstOf2 = (Card)singleList.elementAt(0);
        Card secondOf2 = (Card)singleList.elementAt(1);
        if(firstOf2.rank == 15 && secondOf2.rank == 14) {
            Vector rocketParts = new Vector();
            for(int j2 = 0; j2 < fromList.size(); j2++) {
                Card candidate = (Card)fromList.elementAt(j2);
                if(candidate.rank == 14 || candidate.rank == 15) {
                    rocketParts.addElement(candidate);
                }
            }

            target.addElement(new HandPattern(rocketParts));
        }
    }

    /**
     * Measures runs the same way addStraights does, over ranks held at least twice. Windows of 3
     * up to bestStep ranks take two adjacent cards each and are kept if type 5. For example, pairs
     * of 7, 6 and 5 give bestStep 3 and a single 6-card window.
     */
    private static void addPairStraights(Vector target, Vector fromList, Vector sortedPairs) {
        int step = 1;
        int bestStep = 1;
        for(int l2 = 0; l2 < sortedPairs.size() - 1; l2++) {
            Card card1 = (Card)sortedPairs.elementAt(l2);
            Card card2 = (Card)sortedPairs.elementAt(l2 + 1);
            if(card1.rank == card2.rank + 1) {
                step++;
            }
            else {
                if(step > bestStep) {
                    bestStep = step;
                }
                step = 1;
            }
        }

        if(step > bestStep) {
            bestStep = step;
        }
        for(int n = 3; n <= bestStep; n++) {
            for(int m = 0; m < sortedPairs.size() - n + 1; m++) {
                Vector parts = new Vector();
                for(int r2 = 0; r2 < n; r2++) {
                    Card s = (Card)sortedPairs.elementAt(m + r2);
                    for(int t2 = 0; t2 < fromList.size(); t2++) {
                        Card candidate = (Card)fromList.elementAt(t2);
                        if(candidate == s) {
                            for(int u2 = 0; u2 < 2; u2++) {
                                parts.addElement(fromList.elementAt(t2 + u2));
                            }

                            break;
                        }
                    }

                }

                HandPattern newHP = new HandPattern(parts);
                if(newHP.patternType == 5) {
                    target.addElement(newHP);
                }
            }

        }

    }

    /**
     * Two adjacent cards per listed rank, added without a type check.
     */
    private static void addPairGroups(Vector target, Vector fromList, Vector pairsList) {
        for(int n = 0; n < pairsList.size(); n++) {
            Card c1 = (Card)pairsList.elementAt(n);
            Vector cardGroup = new Vector();
            for(int m = 0; m < fromList.size(); m++) {
                Card c2 = (Card)fromList.elementAt(m);
                if(c2 == c1) {
                    for(int r2 = 0; r2 < 2; r2++) {
                        cardGroup.addElement(fromList.elementAt(m + r2));
                    }

                    break;
                }
            }

            target.addElement(new HandPattern(cardGroup));
        }

    }

    /**
     * One card per listed rank, added without a type check.
     */
    private static void addTripleGroups(Vector target, Vector fromList, Vector singleCards) {
        for(int n = 0; n < singleCards.size(); n++) {
            Card c1 = (Card)singleCards.elementAt(n);
            Vector cardGroup = new Vector();
            for(int m = 0; m < fromList.size(); m++) {
                Card c2 = (Card)fromList.elementAt(m);
                if(c2 == c1) {
                    cardGroup.addElement(fromList.elementAt(m));
                    break;
                }
            }

            target.addElement(new HandPattern(cardGroup));
        }

    }

    /**
     * Three adjacent cards per listed rank, added without a type check.
     */
    private static void addSingleGroups(Vector target, Vector fromList, Vector tripleGroups) {
        for(int n = 0; n < tripleGroups.size(); n++) {
            Card c1 = (Card)tripleGroups.elementAt(n);
            Vector cardGroup = new Vector();
            for(int m = 0; m < fromList.size(); m++) {
                Card c2 = (Card)fromList.elementAt(m);
                if(c2 != c1) {
                    continue;
                }
                for(int r2 = 0; r2 < 3; r2++) {
                    cardGroup.addElement(fromList.elementAt(m + r2));
                }

                break;
            }

            target.addElement(new HandPattern(cardGroup));
        }

    }

    /**
     * For chains of 2 to 4 consecutive entries of tallyList, it takes three cards per rank. It
     * adds two adjacent cards from each of as many sortedPairs ranks, read from the end, that are
     * not in the chain, and keeps the result if it is type 10.
     */
    private static void addPairSequences(Vector target, Vector fromList, Vector tallyList, Vector sortedPairs) {
        for(int n = 2; n < 5; n++) {
            for(int m = 0; m < tallyList.size() - n + 1; m++) {
                Vector elements = new Vector();
                for(int r2 = 0; r2 < n; r2++) {
                    Card c = (Card)tallyList.elementAt(m + r2);
                    for(int r3 = 0; r3 < fromList.size(); r3++) {
                        Card candidate = (Card)fromList.elementAt(r3);
                        if(candidate == c) {
                            for(int t2 = 0; t2 < 3; t2++) {
                                elements.addElement(fromList.elementAt(r3 + t2));
                            }

                            break;
                        }
                    }

                }

                Vector pairCards = new Vector();
                for(int t3 = sortedPairs.size() - 1; t3 >= 0; t3--) {
                    Card p = (Card)sortedPairs.elementAt(t3);
                    if(!containsCardIn(p, elements)) {
                        pairCards.addElement(p);
                        if(pairCards.size() == n) {
                            break;
                        }
                    }
                }

                // Too few pair ranks ends only this chain length, and the next longer one is still
                // tried.
                if(pairCards.size() < n) {
                    break;
                }
                for(int t4 = 0; t4 < pairCards.size(); t4++) {
                    Card p = (Card)pairCards.elementAt(t4);
                    for(int t5 = 0; t5 < fromList.size(); t5++) {
                        Card candidate = (Card)fromList.elementAt(t5);
                        if(candidate == p) {
                            for(int j6 = 0; j6 < 2; j6++) {
                                elements.addElement(fromList.elementAt(t5 + j6));
                            }

                            break;
                        }
                    }

                }

                HandPattern newHP = new HandPattern(elements);
                if(newHP.patternType == 10) {
                    target.addElement(newHP);
                }
            }

        }

    }

    /**
     * The bucket counterpart of addStraights. Runs are measured on rankBuckets[1] when altSorted
     * is true, otherwise on countBuckets[1], and cards come from PokerGame.hands[currentSeat].
     * Ranks held at least twice contribute no card, so a window that contains one comes out short
     * and stands only if HandPattern still types it 14.
     */
    private static void addStraightsFromBuckets(Vector target, boolean altSorted) {
        Vector sortedCards;
        if(altSorted) {
            sortedCards = rankBuckets[1];
        }
        else {
            sortedCards = countBuckets[1];
        }
        int step = 1;
        int bestStep = 1;
        for(int l2 = 0; l2 < sortedCards.size() - 1; l2++) {
            Card card1 = (Card)sortedCards.elementAt(l2);
            Card card2 = (Card)sortedCards.elementAt(l2 + 1);
            if(card1.rank == card2.rank + 1) {
                step++;
            }
            else {
                if(step > bestStep) {
                    bestStep = step;
                }
                step = 1;
            }
        }

        if(step > bestStep) {
            bestStep = step;
        }
        // Lengths run from 5 to bestStep here.
        for(int n = 5; n <= bestStep; n++) {
            for(int m = 0; m < sortedCards.size() - n + 1; m++) {
                Vector parts = new Vector();
                for(int r2 = 0; r2 < n; r2++) {
                    Card s = (Card)sortedCards.elementAt(m + r2);
                    for(int t2 = 0; t2 < PokerGame.hands[currentSeat].size(); t2++) {
                        Card candidate = (Card)PokerGame.hands[currentSeat].elementAt(t2);
                        if(candidate == s) {
                            // The continue keeps scanning, but no other card in the hand is the
                            // same object, so that rank ends up left out of the window.
                            if(containsCard(candidate, rankBuckets[2])) {
                                continue;
                            }
                            parts.addElement(PokerGame.hands[currentSeat].elementAt(t2));
                            break;
                        }
                    }

                }

                HandPattern newHP = new HandPattern(parts);
                if(newHP.patternType == 14) {
                    target.addElement(newHP);
                }
            }

        }

    }

    /**
     * For each rank held at least four times, it takes four cards from the hand plus one card from
     * each of the last two rankBuckets[1] ranks outside that block, and keeps the result if it is
     * type 12. It returns at once when fewer than two such ranks exist.
     */
    private static void addPlanesFromBuckets(Vector target, boolean altSorted) {
        Vector sortedCards;
        if(altSorted) {
            sortedCards = rankBuckets[4];
        }
        else {
            sortedCards = countBuckets[4];
        }
        for(int n = 0; n < sortedCards.size(); n++) {
            Card card = (Card)sortedCards.elementAt(n);
            Vector cardGroup = new Vector();
            for(int m = 0; m < PokerGame.hands[currentSeat].size(); m++) {
                Card c = (Card)PokerGame.hands[currentSeat].elementAt(m);
                if(c == card) {
                    for(int r2 = 0; r2 < 4; r2++) {
                        cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(m + r2));
                    }

                    break;
                }
            }

            Vector cardGroup2 = new Vector();
            for(int r3 = rankBuckets[1].size() - 1; r3 >= 0; r3--) {
                Card d = (Card)rankBuckets[1].elementAt(r3);
                if(!containsCardIn(d, cardGroup)) {
                    cardGroup2.addElement(d);
                    if(cardGroup2.size() == 2) {
                        break;
                    }
                }
            }

            if(cardGroup2.size() < 2) {
                return;
            }
            for(int t2 = 0; t2 < cardGroup2.size(); t2++) {
                Card e = (Card)cardGroup2.elementAt(t2);
                for(int t5 = 0; t5 < PokerGame.hands[currentSeat].size(); t5++) {
                    Card f = (Card)PokerGame.hands[currentSeat].elementAt(t5);
                    if(f == e) {
                        for(int j6 = 0; j6 < 1; j6++) {
                            cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(t5));
                        }

                        break;
                    }
                }

            }

            HandPattern newHP = new HandPattern(cardGroup);
            if(newHP.patternType == 12) {
                target.addElement(newHP);
            }
        }

    }

    /**
     * Like addPlanesFromBuckets, but the two extra ranks come from rankBuckets[2] and bring two
     * cards each. The result is kept if it is type 13.
     */
    private static void addPairPlanesFromBuckets(Vector target, boolean altSorted) {
        Vector sortedCards;
        if(altSorted) {
            sortedCards = rankBuckets[4];
        }
        else {
            sortedCards = countBuckets[4];
        }
        for(int n = 0; n < sortedCards.size(); n++) {
            Card card = (Card)sortedCards.elementAt(n);
            Vector cardGroup = new Vector();
            for(int m = 0; m < PokerGame.hands[currentSeat].size(); m++) {
                Card c = (Card)PokerGame.hands[currentSeat].elementAt(m);
                if(c == card) {
                    for(int r2 = 0; r2 < 4; r2++) {
                        cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(m + r2));
                    }

                    break;
                }
            }

            Vector cardGroup2 = new Vector();
            for(int r3 = rankBuckets[2].size() - 1; r3 >= 0; r3--) {
                Card d = (Card)rankBuckets[2].elementAt(r3);
                if(!containsCardIn(d, cardGroup)) {
                    cardGroup2.addElement(d);
                    if(cardGroup2.size() == 2) {
                        break;
                    }
                }
            }

            if(cardGroup2.size() < 2) {
                return;
            }
            for(int t2 = 0; t2 < cardGroup2.size(); t2++) {
                Card e = (Card)cardGroup2.elementAt(t2);
                for(int t5 = 0; t5 < PokerGame.hands[currentSeat].size(); t5++) {
                    Card f = (Card)PokerGame.hands[currentSeat].elementAt(t5);
                    if(f == e) {
                        for(int j6 = 0; j6 < 2; j6++) {
                            cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(t5 + j6));
                        }

                        break;
                    }
                }

            }

            HandPattern newHP = new HandPattern(cardGroup);
            if(newHP.patternType == 13) {
                target.addElement(newHP);
            }
        }

    }

    /**
     * Builds windows of 2 to 9 consecutive entries of ranks held at least three times, with three
     * hand cards per entry, and keeps those typed 11. The source list is chosen again on every
     * length pass, and it is the same list each time.
     */
    private static void addTriplesFromBuckets(Vector target, boolean altSorted) {
        for(int j2 = 2; j2 < 10; j2++) {
            Vector sortedCards;
            if(altSorted) {
                sortedCards = rankBuckets[3];
            }
            else {
                sortedCards = countBuckets[3];
            }
            for(int m = 0; m < sortedCards.size() - j2 + 1; m++) {
                Vector cardGroup = new Vector();
                for(int r2 = 0; r2 < j2; r2++) {
                    Card card = (Card)sortedCards.elementAt(m + r2);
                    for(int n2 = 0; n2 < PokerGame.hands[currentSeat].size(); n2++) {
                        Card c = (Card)PokerGame.hands[currentSeat].elementAt(n2);
                        if(c == card) {
                            for(int r3 = 0; r3 < 3; r3++) {
                                cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(n2 + r3));
                            }

                            break;
                        }
                    }

                }

                HandPattern newHP = new HandPattern(cardGroup);
                if(newHP.patternType == 11) {
                    target.addElement(newHP);
                }
            }

        }

    }

    /**
     * Chains of 2 to 4 triple ranks, plus one card from each of as many rankBuckets[1] ranks
     * outside the chain, read from the end, are kept if type 9. Too few single ranks ends that
     * chain length.
     */
    private static void addTripleWingsFromBuckets(Vector target, boolean altSorted) {
        for(int j2 = 2; j2 < 5; j2++) {
            Vector sortedCards;
            if(altSorted) {
                sortedCards = rankBuckets[3];
            }
            else {
                sortedCards = countBuckets[3];
            }
            for(int m = 0; m < sortedCards.size() - j2 + 1; m++) {
                Vector cardGroup = new Vector();
                for(int r2 = 0; r2 < j2; r2++) {
                    Card card = (Card)sortedCards.elementAt(m + r2);
                    for(int n2 = 0; n2 < PokerGame.hands[currentSeat].size(); n2++) {
                        Card c = (Card)PokerGame.hands[currentSeat].elementAt(n2);
                        if(c == card) {
                            for(int r3 = 0; r3 < 3; r3++) {
                                cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(n2 + r3));
                            }

                            break;
                        }
                    }

                }

                Vector cardGroup2 = new Vector();
                for(int t2 = rankBuckets[1].size() - 1; t2 >= 0; t2--) {
                    Card currentFour = (Card)rankBuckets[1].elementAt(t2);
                    if(!containsCardIn(currentFour, cardGroup)) {
                        cardGroup2.addElement(currentFour);
                        if(cardGroup2.size() == j2) {
                            break;
                        }
                    }
                }

                if(cardGroup2.size() < j2) {
                    break;
                }
                for(int t3 = 0; t3 < cardGroup2.size(); t3++) {
                    Card currentCardn = (Card)cardGroup2.elementAt(t3);
                    for(int t5 = 0; t5 < PokerGame.hands[currentSeat].size(); t5++) {
                        Card currentCardm = (Card)PokerGame.hands[currentSeat].elementAt(t5);
                        if(currentCardm == currentCardn) {
                            cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(t5));
                            break;
                        }
                    }

                }

                HandPattern newHP = new HandPattern(cardGroup);
                if(newHP.patternType == 9) {
                    target.addElement(newHP);
                }
            }

        }

    }

    /**
     * Chains of 2 to 4 triple ranks, plus two cards from each of as many rankBuckets[2] ranks
     * outside the chain, are kept if type 10. Too few pair ranks ends that chain length.
     */
    private static void addPairSeqFromBuckets(Vector target, boolean altSorted) {
        for(int j2 = 2; j2 < 5; j2++) {
            Vector sortedCards;
            if(altSorted) {
                sortedCards = rankBuckets[3];
            }
            else {
                sortedCards = countBuckets[3];
            }
            for(int m = 0; m < sortedCards.size() - j2 + 1; m++) {
                Vector cardGroup = new Vector();
                for(int r2 = 0; r2 < j2; r2++) {
                    Card card = (Card)sortedCards.elementAt(m + r2);
                    for(int n2 = 0; n2 < PokerGame.hands[currentSeat].size(); n2++) {
                        Card c = (Card)PokerGame.hands[currentSeat].elementAt(n2);
                        if(c == card) {
                            for(int r3 = 0; r3 < 3; r3++) {
                                cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(n2 + r3));
                            }

                            break;
                        }
                    }

                }

                Vector cardGroup2 = new Vector();
                for(int t2 = rankBuckets[2].size() - 1; t2 >= 0; t2--) {
                    Card currentFour = (Card)rankBuckets[2].elementAt(t2);
                    if(!containsCardIn(currentFour, cardGroup)) {
                        cardGroup2.addElement(currentFour);
                        if(cardGroup2.size() == j2) {
                            break;
                        }
                    }
                }

                if(cardGroup2.size() < j2) {
                    break;
                }
                for(int t3 = 0; t3 < cardGroup2.size(); t3++) {
                    Card currentCardn = (Card)cardGroup2.elementAt(t3);
                    for(int t5 = 0; t5 < PokerGame.hands[currentSeat].size(); t5++) {
                        Card currentCardm = (Card)PokerGame.hands[currentSeat].elementAt(t5);
                        if(currentCardm == currentCardn) {
                            for(int j6 = 0; j6 < 2; j6++) {
                                cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(t5 + j6));
                            }

                            break;
                        }
                    }

                }

                HandPattern newHP = new HandPattern(cardGroup);
                if(newHP.patternType == 10) {
                    target.addElement(newHP);
                }
            }

        }

    }

    /**
     * For each rank held at least three times, it takes three hand cards plus one card of the last
     * rankBuckets[1] rank not among them, and keeps the result if it is type 7.
     */
    private static void addTripleSingleFromBuckets(Vector target, boolean altSorted) {
        Vector sortedCards;
        if(altSorted) {
            sortedCards = rankBuckets[3];
        }
        else {
            sortedCards = countBuckets[3];
        }
        for(int j2 = 0; j2 < sortedCards.size(); j2++) {
            Card currentCard = (Card)sortedCards.elementAt(j2);
            Vector currentVector = new Vector();
            for(int m = 0; m < PokerGame.hands[currentSeat].size(); m++) {
                Card currentCard2 = (Card)PokerGame.hands[currentSeat].elementAt(m);
                if(currentCard2 == currentCard) {
                    for(int r2 = 0; r2 < 3; r2++) {
                        currentVector.addElement(PokerGame.hands[currentSeat].elementAt(m + r2));
                    }

                    break;
                }
            }

            // The loop assigns before it tests, so currentFour is null only when rankBuckets[1] is
            // empty, which ends the method.
            Card currentFour = null;
            for(int t2 = rankBuckets[1].size() - 1; t2 >= 0; t2--) {
                currentFour = (Card)rankBuckets[1].elementAt(t2);
                if(containsCardIn(currentFour, currentVector)) {
                    continue;
                }
                break;
            }

            if(currentFour == null) {
                return;
            }
            for(int t5 = 0; t5 < PokerGame.hands[currentSeat].size(); t5++) {
                Card currentCardm = (Card)PokerGame.hands[currentSeat].elementAt(t5);
                if(currentCardm == currentFour) {
                    for(int j6 = 0; j6 < 1; j6++) {
                        currentVector.addElement(PokerGame.hands[currentSeat].elementAt(t5));
                    }

                    break;
                }
            }

            HandPattern newHP = new HandPattern(currentVector);
            if(newHP.patternType == 7) {
                target.addElement(newHP);
            }
        }

    }

    /**
     * For each rank held at least three times, it takes three hand cards plus two cards of the
     * last rankBuckets[2] rank not among them, and keeps the result if it is type 8. It ends when
     * rankBuckets[2] is empty.
     */
    private static void addTripleDoubleFromBuckets(Vector target, boolean altSorted) {
        Vector sortedCards;
        if(altSorted) {
            sortedCards = rankBuckets[3];
        }
        else {
            sortedCards = countBuckets[3];
        }
        for(int j2 = 0; j2 < sortedCards.size(); j2++) {
            Card currentCard = (Card)sortedCards.elementAt(j2);
            Vector currentVector = new Vector();
            for(int m = 0; m < PokerGame.hands[currentSeat].size(); m++) {
                Card currentCard2 = (Card)PokerGame.hands[currentSeat].elementAt(m);
                if(currentCard2 == currentCard) {
                    for(int r2 = 0; r2 < 3; r2++) {
                        currentVector.addElement(PokerGame.hands[currentSeat].elementAt(m + r2));
                    }

                    break;
                }
            }

            Card currentFour = null;
            for(int t2 = rankBuckets[2].size() - 1; t2 >= 0; t2--) {
                currentFour = (Card)rankBuckets[2].elementAt(t2);
                if(containsCardIn(currentFour, currentVector)) {
                    continue;
                }
                break;
            }

            if(currentFour == null) {
                return;
            }
            for(int t5 = 0; t5 < PokerGame.hands[currentSeat].size(); t5++) {
                Card currentCardm = (Card)PokerGame.hands[currentSeat].elementAt(t5);
                if(currentCardm == currentFour) {
                    for(int j6 = 0; j6 < 2; j6++) {
                        currentVector.addElement(PokerGame.hands[currentSeat].elementAt(t5 + j6));
                    }

                    break;
                }
            }

            HandPattern newHP = new HandPattern(currentVector);
            if(newHP.patternType == 8) {
                target.addElement(newHP);
            }
        }

    }

    /**
     * An identity test: true only when this very Card object is in vector, since an equal rank is
     * not enough. Because the buckets hold each rank's first card, this works as a test for
     * whether that rank is listed.
     */
    private static boolean containsCard(Card card, Vector vector) {
        for(int j = 0; j < vector.size(); j++) {
            Card currentCard = (Card)vector.elementAt(j);
            if(currentCard == card) {
                return true;
            }
        }

        return false;
    }

    /**
     * The same identity search as containsCard.
     */
    private static boolean containsCardIn(Card card, Vector vector) {
        for(int j = 0; j < vector.size(); j++) {
            Card currentCard = (Card)vector.elementAt(j);
            if(currentCard == card) {
                return true;
            }
        }

        return false;
    }

    /**
     * Three hand cards per rank held at least three times, added without a type check.
     */
    private static void addTriplesOnly(Vector target, boolean altSorted) {
        Vector sortedCards;
        if(altSorted) {
            sortedCards = rankBuckets[3];
        }
        else {
            sortedCards = countBuckets[3];
        }
        for(int j2 = 0; j2 < sortedCards.size(); j2++) {
            Card currentCard = (Card)sortedCards.elementAt(j2);
            Vector currentVector = new Vector();
            for(int m = 0; m < PokerGame.hands[currentSeat].size(); m++) {
                Card currentCard2 = (Card)PokerGame.hands[currentSeat].elementAt(m);
                if(currentCard2 == currentCard) {
                    for(int r2 = 0; r2 < 3; r2++) {
                        currentVector.addElement(PokerGame.hands[currentSeat].elementAt(m + r2));
                    }

                    break;
                }
            }

            HandPattern newHP = new HandPattern(currentVector);
            target.addElement(newHP);
        }

    }

    /**
     * Measures runs over ranks held at least twice. Windows of 3 up to bestStep ranks take two
     * hand cards each and are kept if type 5.
     */
    private static void addTripleChainsFromBuckets(Vector target, boolean altSorted) {
        Vector sortedCards;
        if(altSorted) {
            sortedCards = rankBuckets[2];
        }
        else {
            sortedCards = countBuckets[2];
        }
        int step = 1;
        int bestStep = 1;
        for(int l2 = 0; l2 < sortedCards.size() - 1; l2++) {
            Card card1 = (Card)sortedCards.elementAt(l2);
            Card card2 = (Card)sortedCards.elementAt(l2 + 1);
            if(card1.rank == card2.rank + 1) {
                step++;
            }
            else {
                if(step > bestStep) {
                    bestStep = step;
                }
                step = 1;
            }
        }

        if(step > bestStep) {
            bestStep = step;
        }
        for(int n = 3; n <= bestStep; n++) {
            for(int m = 0; m < sortedCards.size() - n + 1; m++) {
                Vector cardGroup = new Vector();
                for(int r2 = 0; r2 < n; r2++) {
                    Card s = (Card)sortedCards.elementAt(m + r2);
                    for(int t2 = 0; t2 < PokerGame.hands[currentSeat].size(); t2++) {
                        Card candidate = (Card)PokerGame.hands[currentSeat].elementAt(t2);
                        if(candidate == s) {
                            for(int v2 = 0; v2 < 2; v2++) {
                                cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(t2 + v2));
                            }

                            break;
                        }
                    }

                }

                HandPattern newHP = new HandPattern(cardGroup);
                if(newHP.patternType == 5) {
                    target.addElement(newHP);
                }
            }

        }

    }

    /**
     * Two hand cards per rank held at least twice, added without a type check.
     */
    private static void addPairsFromBuckets(Vector target, boolean altSorted) {
        Vector sortedCards;
        if(altSorted) {
            sortedCards = rankBuckets[2];
        }
        else {
            sortedCards = countBuckets[2];
        }
        for(int n = 0; n < sortedCards.size(); n++) {
            Card c1 = (Card)sortedCards.elementAt(n);
            Vector cardGroup = new Vector();
            for(int m = 0; m < PokerGame.hands[currentSeat].size(); m++) {
                Card c2 = (Card)PokerGame.hands[currentSeat].elementAt(m);
                if(c2 == c1) {
                    for(int r2 = 0; r2 < 2; r2++) {
                        cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(m + r2));
                    }

                    break;
                }
            }

            target.addElement(new HandPattern(cardGroup));
        }

    }

    /**
     * One hand card per rank, added without a type check.
     */
    private static void addSinglesFromBuckets(Vector target, boolean altSorted) {
        Vector sortedCards;
        if(altSorted) {
            sortedCards = rankBuckets[1];
        }
        else {
            sortedCards = countBuckets[1];
        }
        for(int n = 0; n < sortedCards.size(); n++) {
            Card c1 = (Card)sortedCards.elementAt(n);
            Vector cardGroup = new Vector();
            for(int m = 0; m < PokerGame.hands[currentSeat].size(); m++) {
                Card c2 = (Card)PokerGame.hands[currentSeat].elementAt(m);
                if(c2 == c1) {
                    cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(m));
                    break;
                }
            }

            target.addElement(new HandPattern(cardGroup));
        }

    }

    /**
     * Four hand cards per rank held at least four times; the outer loop runs only for j2 = 4.
     */
    private static void addQuadsFromBuckets(Vector target, boolean altSorted) {
        for(int j2 = 4; j2 < 5; j2++) {
            Vector sortedCards;
            if(altSorted) {
                sortedCards = rankBuckets[j2];
            }
            else {
                sortedCards = countBuckets[j2];
            }
            for(int l2 = 0; l2 < sortedCards.size(); l2++) {
                Card c1 = (Card)sortedCards.elementAt(l2);
                Vector cardGroup = new Vector();
                for(int t2 = 0; t2 < PokerGame.hands[currentSeat].size(); t2++) {
                    Card c2 = (Card)PokerGame.hands[currentSeat].elementAt(t2);
                    if(c2 != c1) {
                        continue;
                    }
                    for(int v2 = 0; v2 < j2; v2++) {
                        cardGroup.addElement(PokerGame.hands[currentSeat].elementAt(t2 + v2));
                    }

                    break;
                }

                target.addElement(new HandPattern(cardGroup));
            }

        }

    }

    /**
     * Marks group types using the cards already played, then returns the last group, in
     * insertPlaySorted order, of the highest type index other than 1 and 2. That type must hold at
     * least two groups and be marked. It returns null when no type qualifies.
     */
    private static HandPattern findComboPlay(Vector vector) {
        Vector vector1[] = new Vector[15];
        for(int i = 0; i < vector1.length; i++) {
            vector1[i] = new Vector();
        }

        // ai[r] counts played cards of rank r; 16 slots cover ranks up to 15.
        int ai[] = new int[16];
        for(int j = 0; j < PokerGame.allPlayed.size(); j++) {
            Card card = (Card)PokerGame.allPlayed.elementAt(j);
            ai[card.rank]++;
        }

        int ai1[] = new int[15];
        for(int k = 0; k < vector.size(); k++) {
            HandPattern playData1 = (HandPattern)vector.elementAt(k);
            // Marks apply to a whole type: one qualifying group marks its type. A group's value
            // serves as a rank index, and each check reads ai[value] through ai[12], so a value of
            // 13 or more makes the loop empty and the check pass.
            switch(playData1.patternType) {
                case 1: // '\001'
                    ai1[playData1.patternType] = 1;
                    break;

                // Type 2 needs at least one played card of every rank from value to 12, plus
                // exactly one played card of rank 14 or of rank 15.
                case 2: // '\002'
                    boolean flag = true;
                    for(int j1 = playData1.value; j1 < 13; j1++) {
                        if(ai[j1] == 0) {
                            flag = false;
                            break;
                        }
                    }

                    if(flag && (ai[14] == 1 || ai[15] == 1)) {
                        ai1[playData1.patternType] = 1;
                    }
                    break;

                // Types 3 and 14 need all four cards of each rank from value to 12 played, with
                // exactly one of ranks 14 and 15 played once and the other not played.
                case 3: // '\003'
                case 14: // '\016'
                    boolean flag1 = true;
                    for(int k1 = playData1.value; k1 < 13; k1++) {
                        if(ai[k1] != 4) {
                            flag1 = false;
                            break;
                        }
                    }

                    if(flag1 && (ai[14] == 1 && ai[15] == 0 || ai[14] == 0 && ai[15] == 1)) {
                        ai1[playData1.patternType] = 1;
                    }
                    break;

                // Types 4 and 5 need more than two played cards of each rank from value to 12,
                // then fall through the looser check below to the mark. For example, a type 4
                // group of value 10 needs at least three played cards each of ranks 10, 11 and 12.
                case 4: // '\004'
                case 5: // '\005'
                    boolean flag2 = true;
                    for(int l1 = playData1.value; l1 < 13; l1++) {
                        if(ai[l1] <= 2) {
                            flag2 = false;
                            break;
                        }
                    }

                    if(!flag2) {
                        break;
                    }

                // Types 6 to 11 need more than one played card of each rank from value to 12
                // before falling through to the mark.
                case 6: // '\006'
                case 7: // '\007'
                case 8: // '\b'
                case 9: // '\t'
                case 10: // '\n'
                case 11: // '\013'
                    boolean flag3 = true;
                    for(int i2 = playData1.value; i2 < 13; i2++) {
                        if(ai[i2] <= 1) {
                            flag3 = false;
                            break;
                        }
                    }

                    if(!flag3) {
                        break;
                    }

                // Types 12 and 13 are always marked.
                case 12: // '\f'
                case 13: // '\r'
                    ai1[playData1.patternType] = 1;
                    break;
            }
        }

        for(int l = 0; l < vector.size(); l++) {
            HandPattern playData2 = (HandPattern)vector.elementAt(l);
            PokerGame.insertPlaySorted(vector1[playData2.patternType], playData2);
        }

        HandPattern playData3 = null;
        // Later indices overwrite earlier ones, so the highest qualifying type index is the one
        // returned.
        for(int i3 = 0; i3 < vector1.length; i3++) {
            if(i3 != 2 && i3 != 1 && vector1[i3].size() >= 2 && ai1[i3] == 1) {
                playData3 = (HandPattern)vector1[i3].lastElement();
            }
        }

        return playData3;
    }

    /**
     * The bucket counterpart of addRocketGroup: it reads rankBuckets[1] and collects the rank-14
     * and rank-15 cards from PokerGame.hands[currentSeat].
     */
    private static void addRocket(Vector vector) {
        if(rankBuckets[1].size() < 2) {
            return;
        }
        Card card = (Card)rankBuckets[1].elementAt(0);
        Card card1 = (Card)rankBuckets[1].elementAt(1);
        if(card.rank == 15 && card1.rank == 14) {
            Vector vector1 = new Vector();
            for(int j = 0; j < PokerGame.hands[currentSeat].size(); j++) {
                Card card2 = (Card)PokerGame.hands[currentSeat].elementAt(j);
                if(card2.rank == 14 || card2.rank == 15) {
                    vector1.addElement(card2);
                }
            }

            vector.addElement(new HandPattern(vector1));
        }
    }

    /**
     * Rebuilds both bucket arrays from vector by walking its runs of equal rank, so cards of one
     * rank must be adjacent. For example, ranks Q, Q, 7 put the first Q into rankBuckets[1] and
     * [2] and into countBuckets[2]. The 7 goes into rankBuckets[1] and countBuckets[1].
     */
    private static void fillBucketsFrom(Vector vector) {
        for(int j = 0; j < rankBuckets.length; j++) {
            rankBuckets[j] = new Vector();
        }

        for(int k = 0; k < countBuckets.length; k++) {
            countBuckets[k] = new Vector();
        }

        // l keeps the length of the run just read, and the loop's i += l jumps to the first card
        // of the next run.
        int l = 1;
        for(int i = 0; i != vector.size(); i += l) {
            Card card = (Card)vector.elementAt(i);
            l = 1;
            rankBuckets[l].addElement(card);
            if(i + l < vector.size()) {
                do {
                    if(card.rank != ((Card)vector.elementAt(i + l)).rank) {
                        break;
                    }
                    l++;
                    rankBuckets[l].addElement(card);
                } while(i + l < vector.size());
            }
            countBuckets[l].addElement(card);
        }

    }

    /**
     * Fills groupsByType[j] for each j from 1 to 14, using the bucket builders with true, which
     * selects rankBuckets. It must run after fillBucketsFrom. Here index 5 gets pair runs from
     * addTripleChainsFromBuckets, index 6 three-card groups from addTriplesOnly, and index 11
     * triple chains from addTriplesFromBuckets.
     */
    private static void fillBuckets(boolean fillBySeq) {
        for(int j = 0; j < groupsByType.length; j++) {
            groupsByType[j] = new Vector();
            switch(j) {
                case 0: // '\0'
                default:
                    break;

                case 1: // '\001'
                    addRocket(groupsByType[j]);
                    break;

                case 2: // '\002'
                    addQuadsFromBuckets(groupsByType[j], true);
                    break;

                case 3: // '\003'
                    addSinglesFromBuckets(groupsByType[j], true);
                    break;

                case 4: // '\004'
                    addPairsFromBuckets(groupsByType[j], true);
                    break;

                case 5: // '\005'
                    addTripleChainsFromBuckets(groupsByType[j], true);
                    break;

                case 6: // '\006'
                    addTriplesOnly(groupsByType[j], true);
                    break;

                case 7: // '\007'
                    addTripleSingleFromBuckets(groupsByType[j], true);
                    break;

                case 8: // '\b'
                    addTripleDoubleFromBuckets(groupsByType[j], true);
                    break;

                case 9: // '\t'
                    addTripleWingsFromBuckets(groupsByType[j], true);
                    break;

                case 10: // '\n'
                    addPairSeqFromBuckets(groupsByType[j], true);
                    break;

                case 11: // '\013'
                    addTriplesFromBuckets(groupsByType[j], true);
                    break;

                case 12: // '\f'
                    addPlanesFromBuckets(groupsByType[j], true);
                    break;

                case 13: // '\r'
                    addPairPlanesFromBuckets(groupsByType[j], true);
                    break;

                case 14: // '\016'
                    addStraightsFromBuckets(groupsByType[j], true);
                    break;
            }
        }

    }

    /**
     * Regroups the cards into every candidate group, in type index order. It rebuilds rankBuckets,
     * countBuckets and groupsByType as a side effect.
     */
    private static Vector sortedCopy(Vector vector) {
        // Only the bucket contents come from vector's cards. The groups themselves are cut from
        // PokerGame.hands[currentSeat], so vector must hold card objects of that hand for the
        // lookups to find them.
        Vector vector1 = new Vector();
        for(int j = 0; j < vector.size(); j++) {
            vector1.addElement(vector.elementAt(j));
        }

        fillBucketsFrom(vector1);
        fillBuckets(true);
        Vector vector2 = new Vector();
        for(int k = 0; k < groupsByType.length; k++) {
            for(int l = 0; l < groupsByType[k].size(); l++) {
                HandPattern playData1 = (HandPattern)groupsByType[k].elementAt(l);
                PokerGame.insertPlaySorted(vector2, playData1);
            }

        }

        return vector2;
    }

    /**
     * Returns the groups in the order extractGroups took them; the caller's list is left with all
     * its cards.
     */
    public static Vector copyList(Vector vector) {
        Vector vector1 = new Vector();
        for(int j = 0; j < vector.size(); j++) {
            vector1.addElement(vector.elementAt(j));
        }

        Vector vector2 = new Vector();
        extractGroups(vector1, vector2);
        return vector2;
    }

    /**
     * Counts how many seats i comes after the landlord. k runs over landlordSeat, landlordSeat + 1
     * and landlordSeat + 2, and the k with k % 3 equal to i gives k - landlordSeat. For example,
     * landlordSeat 2 and i 0 match at k = 3, giving 1. An i outside 0..2 matches nothing and gives
     * 0.
     */
    private static int relativeSeat(int i) {
        int j = 0;
        for(int k = PokerGame.landlordSeat; k < PokerGame.landlordSeat + 3; k++) {
            if(i == k % 3) {
                j = k - PokerGame.landlordSeat;
            }
        }

        return j;
    }

    /**
     * Builds a hint for seat 0 and writes the chosen cards into vector through choosePlay. When
     * seat 0 leads, the candidates are its grouped hand. Otherwise they are the rank-14/15 group,
     * groups of four, and groups of the last play's type built from seat 0's buckets.
     */
    public static void findHint(Vector vector, int i) {
        currentSeat = 0;
        // The bucket builders below read PokerGame.hands[currentSeat], so currentSeat must be 0
        // before the buckets are filled.
        fillBucketsFrom(PokerGame.hands[currentSeat]);

        HandPattern playData = PokerGame.currentPlays[PokerGame.lastPlayer];
        Vector vector1 = new Vector();
        if(playData == null || PokerGame.lastPlayer == currentSeat) {
            vector1 = copyList(PokerGame.hands[0]);
        }
        else {
            int j = playData.patternType;
            // vector2 is the same list as vector1, so every builder below appends to one candidate
            // list, with the rank-14/15 group and the groups of four placed first.
            Vector vector2 = vector1;
            addRocket(vector1);
            addQuadsFromBuckets(vector2, true);
            switch(j) {
                case 1: // '\001'
                case 2: // '\002'
                default:
                    break;

                case 3: // '\003'
                    // One card each from ranks held exactly 4, 3, 2 and then 1 times. choosePlay
                    // tries candidates from the end, so cards of once-held ranks are offered first
                    // and cards split from larger sets come last.
                    addTripleGroups(vector2, PokerGame.hands[currentSeat], countBuckets[4]);
                    addTripleGroups(vector2, PokerGame.hands[currentSeat], countBuckets[3]);
                    addTripleGroups(vector2, PokerGame.hands[currentSeat], countBuckets[2]);
                    addTripleGroups(vector2, PokerGame.hands[currentSeat], countBuckets[1]);
                    break;

                case 4: // '\004'
                    // Two cards each from ranks held exactly 4, 3 and then 2 times, so exact pairs
                    // sit at the end and are offered first.
                    addPairGroups(vector2, PokerGame.hands[currentSeat], countBuckets[4]);
                    addPairGroups(vector2, PokerGame.hands[currentSeat], countBuckets[3]);
                    addPairGroups(vector2, PokerGame.hands[currentSeat], countBuckets[2]);
                    break;

                case 5: // '\005'
                    // Pair runs are built over every rank held at least twice, not only exact
                    // pairs.
                    addPairStraights(vector2, PokerGame.hands[currentSeat], rankBuckets[2]);
                    break;

                case 6: // '\006'
                    addSingleGroups(vector2, PokerGame.hands[currentSeat], countBuckets[4]);
                    addSingleGroups(vector2, PokerGame.hands[currentSeat], countBuckets[3]);
                    break;

                case 7: // '\007'
                    // Three cards from ranks held exactly 4 or exactly 3 times. Each is paired
                    // with a single from a once-held rank that is not an exact pair, or from an
                    // exact pair that is not an exact triple.
                    addTripleWithSingle(vector2, PokerGame.hands[currentSeat], countBuckets[4], countBuckets[1], countBuckets[2]);
                    addTripleWithSingle(vector2, PokerGame.hands[currentSeat], countBuckets[4], countBuckets[2], countBuckets[3]);
                    addTripleWithSingle(vector2, PokerGame.hands[currentSeat], countBuckets[3], countBuckets[1], countBuckets[2]);
                    addTripleWithSingle(vector2, PokerGame.hands[currentSeat], countBuckets[3], countBuckets[2], countBuckets[3]);
                    break;

                case 8: // '\b'
                    // The same four triple sources, each with a two-card wing. The wing comes from
                    // ranks held exactly twice, or exactly three times, excluding ranks in the
                    // triple list.
                    addBombWings(vector2, PokerGame.hands[currentSeat], countBuckets[4], countBuckets[2]);
                    addBombWings(vector2, PokerGame.hands[currentSeat], countBuckets[4], countBuckets[3]);
                    addBombWings(vector2, PokerGame.hands[currentSeat], countBuckets[3], countBuckets[2]);
                    addBombWings(vector2, PokerGame.hands[currentSeat], countBuckets[3], countBuckets[3]);
                    break;

                case 9: // '\t'
                    // Chains run over all ranks held at least three times. The first call takes
                    // singles from exact pairs, excluding exact triples, and the second takes them
                    // from once-held ranks, excluding exact pairs.
                    addPlaneChains(vector2, PokerGame.hands[currentSeat], rankBuckets[3], countBuckets[2], countBuckets[3]);
                    addPlaneChains(vector2, PokerGame.hands[currentSeat], rankBuckets[3], countBuckets[1], countBuckets[2]);
                    break;

                case 10: // '\n'
                    // Chains run over ranks held at least three times, with pairs taken first from
                    // exact triples and then from exact pairs.
                    addPairSequences(vector2, PokerGame.hands[currentSeat], rankBuckets[3], countBuckets[3]);
                    addPairSequences(vector2, PokerGame.hands[currentSeat], rankBuckets[3], countBuckets[2]);
                    break;

                case 11: // '\013'
                    addSequences(vector2, PokerGame.hands[currentSeat], rankBuckets[3]);
                    break;

                case 12: // '\f'
                    addTripleChains(vector2, PokerGame.hands[currentSeat], rankBuckets[4], countBuckets[1]);
                    break;

                case 13: // '\r'
                    addTripleWings(vector2, PokerGame.hands[currentSeat], rankBuckets[4], countBuckets[2]);
                    break;

                case 14: // '\016'
                    addStraights(vector2, PokerGame.hands[currentSeat], rankBuckets[1]);
                    break;
            }
        }
        // choosePlay copies the chosen candidate's cards into vector, and only after that is the
        // candidate list cleared.
        choosePlay(vector, vector1, playData);
        vector1.removeAllElements();
    }

    /**
     * Walks the candidates from the end, skipping hintStep of them, and takes the first that beats
     * playData1; when seat 0 leads, it takes the first one met. If nothing beats, vector receives
     * no cards and hintStep changes only through the reset below.
     */
    private static void choosePlay(Vector vector, Vector vector1, HandPattern playData1) {
        // hintStep makes repeated hints step backwards through candidates. Example with 5
        // candidates: the first hint tries index 4 and sets the count to 1, and the next starts at
        // index 3. Once it runs past the start, the count resets to 0.
        int j = vector1.size() - 1 - hintStep;
        if(j < 0) {
            hintStep = 0;
        }
        for(j = vector1.size() - 1 - hintStep; j >= 0; j--) {
            HandPattern playData2 = (HandPattern)vector1.elementAt(j);
            // lastPlayer equal to currentSeat means seat 0 made the last play and now leads, so
            // any candidate may be taken.
            if(playData1 == null || PokerGame.lastPlayer == currentSeat || PokerGame.compareCombos(playData2, playData1) > 0) {
                hintStep = vector1.size() - j;
                HandPattern playData3 = (HandPattern)vector1.elementAt(j);
                for(int l = 0; l < playData3.tiles.size(); l++) {
                    PokerGame.insertCardSorted(vector, (Card)playData3.tiles.elementAt(l));
                }

                break;
            }
        }

    }
}
