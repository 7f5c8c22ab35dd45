/*
 * Tracks the three seats' balances in coins, stored as whole coins times 4000, along with signed
 * pending amounts for the round and the level's multiplier and speed. loadLevel seeds the balances
 * from a GameData table and sets the multiplier. tickCoins adds each seat's win or loss, taken
 * from the PokerGame finish flags, into pending. settle then moves pending into coins 4000 at a
 * time, repainting between passes, and sets DouDizhuScene.moneyTier from seat 0. tryPass and
 * tryPassRandom check that seat 0 still has coins and seat 1 or 2 has none; if so, they pick new
 * opponent indices in GameData, reseed balances and re-enter a level.
 */
package unnamed;

public final class Score {
      /**
       * Balances in stored units, so 7 coins are held as 28000. Index 0 is the seat that isOut
       * checks.
       */
      public static int[] coins;
      /**
       * Signed amounts still to be moved into coins: positive for a winning seat and negative for
       * a losing one.
       */
      private static int[] pending;

    /**
     * Level multiplier taken from GameData.levelMultipliers; reset sets it to 0.
     */
    public static int multiplier;

    /**
     * Second factor of the stake in computeRate; it goes back to 1 on each level entry.
     */
    private static int speed;
    public static int level;
    /**
     * Indices into DouDizhuScene.handTypeCounts, paired by position with GameData.typeWeights.
     */
    private static int[] scoredTypes;
    private static int[] scores;
    /**
     * Balances as whole coins (stored value divided by 4000, truncated). tryPass and tryPassRandom
     * overwrite entries here before converting back.
     */
    private static int[] displayCoins;
    private static boolean passed;
    /**
     * Cap in stored units that settle applies to winners.
     */
    private static int maxCoins;

    public Score() {
    }
    static {
        coins = new int[3];
        pending = new int[3];
        multiplier = 10;
        speed = 1;
        level = 0;
        // There are five entries, and computeScores reads five GameData.typeWeights entries to
        // match.
        scoredTypes = new int[]{ 1, 2, 9, 14, 5 };
        scores = new int[scoredTypes.length];
        displayCoins = new int[3];
        passed = false;
        maxCoins = 99999999;
    }
    /**
     * Sets the level, reseeds all three balances from GameData for the current gameMode, then
     * enters the level with its multiplier. level must be a valid index into
     * GameData.levelMultipliers.
     */
    public static void loadLevel(int level, boolean needInit) {
        Score.level = level;
        // gameMode 0 takes the story table and 1 takes the casual table. Any other value leaves
        // coins as they were.
        if (MainScreen.gameMode == 0) {
            setCoins(GameData.storyCoins[0], GameData.storyCoins[1], GameData.storyCoins[2]);
        } else
        if (MainScreen.gameMode == 1) {
            setCoins(GameData.casualCoins[0], GameData.casualCoins[1], GameData.casualCoins[2]);
        }
        // This also zeroes pending and sets speed back to 1, so no amounts from an earlier round
        // carry over.
        enterLevel(GameData.levelMultipliers[level]);
        System.out.println("\u5728\u8FD9\u91CC\u66F4\u65B0\u73A9\u5BB6\u91D1\u94B1");
    }

    public static void reset() {
        enterLevel(0);
    }

    /**
     * Takes whole coins and stores them times 4000, so 25 becomes 100000. Inputs above 536870 no
     * longer fit an int after scaling.
     */
    public static void setCoins(int c0, int c1, int c2) {
        coins[0] = c0 * 4000;
        coins[1] = c1 * 4000;
        coins[2] = c2 * 4000;
    }

    /**
     * Starts a level or round from a clean slate: the new multiplier, speed 1 and no pending
     * amounts.
     */
    private static void enterLevel(int multiplier) {
        Score.multiplier = multiplier;
        speed = 1;
        pending[2] = 0;
        pending[1] = 0;
        pending[0] = 0;
    }

    public static void computeScores() {
        for (int i = 0, count = scoredTypes.length; i < count; i++) {
            // Each score is count times weight times 4000. With 2 hands of type 9 and a weight of
            // 3 at position 2, this gives 24000.
            scores[i] = DouDizhuScene.handTypeCounts[ scoredTypes[i] ] * GameData.typeWeights[i] * 4000;
        }
    }

    public static boolean tryPass() {
        // Truncating division drops any remainder under 4000. A seat holding 10000 shows 2 coins
        // and is stored back as 8000 at the end.
        displayCoins[0] = coins[0] / 4000;
        displayCoins[1] = coins[1] / 4000;
        displayCoins[2] = coins[2] / 4000;
        System.out.println("不管它怎么演算最后都要执行这里");
        // Passing needs seat 0 above zero and at least one of seats 1 and 2 at or below zero. For
        // example, {40000, 0, 12000} passes and {40000, 4000, 12000} does not.
        if (coins[1] > 0 && coins[2] > 0 || coins[0] <= 0) {
            System.out.println("不可以过关");
            passed = false;
        } else {
            System.out.println(level + "level可以过关");
            // Replace the broke opponent(s) with the next ones and advance the level
            switch (level) {
                // seat1Character holds the opponent index for seat 1 and seat2Character holds it
                // for seat 2. A broke seat gets the next index, and the step skips one when that
                // index is already taken by the other seat.
                case 0:
                    if (coins[2] <= 0 && coins[1] > 0) {
                    	  if(GameData.seat1Character!=2){
                		 GameData.seat2Character=2;
                		 }else{
                		 GameData.seat2Character=3;
                		 }
                        level = 1;
                    } else if (coins[1] <= 0 && coins[2] > 0) {
                    	 if(GameData.seat2Character!=2){
                		 GameData.seat1Character=2;
                		 }else{
                		 GameData.seat1Character=3;
                		 }
                        level = 1;
                    } else if (coins[1] <= 0 && coins[2] <= 0) {
                        // When both opponents are broke, level 0 jumps straight to 2 and the seats
                        // take indices 3 and 2.
                        level = 2;
                        GameData.seat1Character = 3;
                        GameData.seat2Character = 2;
                        System.out.println("这里是一句所有玩家的钱都输光了");
                    }
                    break;

                case 1:
                	if (coins[2] <= 0 && coins[1] > 0) {
                   	  if(GameData.seat1Character!=3){
                  		 GameData.seat2Character=3;
                  		 }else{
                  		 GameData.seat2Character=4;
                  		 }
                           level = 2;
                       } else if (coins[1] <= 0 && coins[2] > 0) {
                    	  if(GameData.seat2Character!=3){
                   		 GameData.seat1Character=3;
                   		 }else{
                   		 GameData.seat1Character=4;
                   		 }
                           level = 2;
                       } else if (coins[1] <= 0 && coins[2] <= 0) {
                           GameData.seat1Character = 4;
                           GameData.seat2Character = 3;
                           level = 2;
                       }
                    break;
                    
                case 2:
                	if (coins[2] <= 0 && coins[1] > 0) {
                   	  if(GameData.seat1Character!=4){
                  		 GameData.seat2Character=4;
                  		 }else{
                  		 GameData.seat2Character=5;
                  		 }
                           level = 3;
                       } else if (coins[1] <= 0 && coins[2] > 0) {
                    	  if(GameData.seat2Character!=4){
                   		 GameData.seat1Character=4;
                   		 }else{
                   		 GameData.seat1Character=5;
                   		 }
                           level = 3;
                       } else if (coins[1] <= 0 && coins[2] <= 0) {
                           // When both are broke at level 2, the level moves to 4 rather than 3,
                           // with indices 5 and 4.
                           GameData.seat1Character = 5;
                           GameData.seat2Character = 4;
                           level = 4;
                       }
                    break;
                    
                case 3:
                	if (coins[2] <= 0 && coins[1] > 0) {
                   	  if(GameData.seat1Character!=5){
                  		 GameData.seat2Character=5;
                  		 }else{
                  		 GameData.seat2Character=6;
                  		 }
                           level = 4;
                       } else if (coins[1] <= 0 && coins[2] > 0) {
                    	  if(GameData.seat2Character!=5){
                   		 GameData.seat1Character=5;
                   		 }else{
                   		 GameData.seat1Character=6;
                   		 }
                           level = 4;
                       } else if (coins[1] <= 0 && coins[2] <= 0) {
                           level = 4;
                           GameData.seat1Character = 6;
                           GameData.seat2Character = 5;
                       }
                    break;
                    
                case 4:
                	if (coins[2] <= 0 && coins[1] > 0) {
                   	  if(GameData.seat1Character!=6){
                  		 GameData.seat2Character=6;
                  		 }else{
                  		 GameData.seat2Character=7;
                  		 }
                           level = 5;
                       } else if (coins[1] <= 0 && coins[2] > 0) {
                    	  if(GameData.seat2Character!=6){
                   		 GameData.seat1Character=6;
                   		 }else{
                   		 GameData.seat1Character=7;
                   		 }
                           level = 5;
                       } else if (coins[1] > 0 && coins[2] > 0) {
                    	   
                       } else {
                           GameData.seat1Character = 7;
                           GameData.seat2Character = 6;
                           level = 6;
                       }
                    break;
                    
                case 5:
                	// Unlike earlier cases, the level only advances to 6 when index 7 is free.
                	// Taking 8 instead leaves the level at 5.
                	if (coins[2] <= 0 && coins[1] > 0) {
                   	  if(GameData.seat1Character!=7){
                  		 GameData.seat2Character=7;
                  		level = 6;
                  		 }else{
                  		 GameData.seat2Character=8;
                  		 }
               
                       } else if (coins[1] <= 0 && coins[2] > 0) {
                    	  if(GameData.seat2Character!=7){
                   		 GameData.seat1Character=7;
                   		level = 6;
                   		 }else{
                   		 GameData.seat1Character=8;
                   		 }
                         
                       } else if (coins[1] > 0 && coins[2] > 0) {
                    	   
                       } else {
                           GameData.seat1Character = 8;
                           GameData.seat2Character = 7;
                           DouDizhuScene.hasSaved = false;
                           // When both are broke at level 5, this clears DouDizhuScene.hasSaved
                           // and jumps to the last index of GameData.defaultPairs.
                           level=GameData.defaultPairs.length-1;
                       }
                    break;
                    
                case 6:
                	// At level 6 a lone broke seat takes index 8, and when both are broke they
                	// take 8 and 7. In every branch hasSaved is cleared and the level goes to the
                	// last defaultPairs index.
                	if (coins[2] <= 0 && coins[1] > 0) {
                             GameData.seat2Character=8;
                       } else if (coins[1] <= 0 && coins[2] > 0) {
                   		 GameData.seat1Character=8;
                       } else {
                           GameData.seat1Character = 8;
                           GameData.seat2Character = 7;
                       }
                   	  	DouDizhuScene.hasSaved = false;
                   	  	level=GameData.defaultPairs.length-1;
                       break;
              
            }
            System.out.println("0 " + displayCoins[0]+" 1,=" + displayCoins[1]+" 2,"+ displayCoins[2]);
            // Reseeds by opponent index: each seat whose index is 2 to 8 gets storyCoins at that
            // index, so a surviving opponent with such an index is reset too. Indices 0 and 1 keep
            // their current amount. For example, seat 1 at index 4 gets storyCoins[4].
            if(coins[1] <=0 || coins[2] <=0){
            if(GameData.seat1Character==2)
           		 displayCoins[1]=GameData.storyCoins[2];
           	 else if(GameData.seat2Character==2)
           		 displayCoins[2]=GameData.storyCoins[2];

           	 if(GameData.seat1Character==3)
           		 displayCoins[1]=GameData.storyCoins[3];
           	 else if(GameData.seat2Character==3)
           		 displayCoins[2]=GameData.storyCoins[3];

           	 if(GameData.seat1Character==4)
             		 displayCoins[1]=GameData.storyCoins[4];
             	 else if(GameData.seat2Character==4)
             		 displayCoins[2]=GameData.storyCoins[4];

            if(GameData.seat1Character==5)
           		 displayCoins[1]=GameData.storyCoins[5];
           	 else if(GameData.seat2Character==5)
           		 displayCoins[2]=GameData.storyCoins[5];

            if(GameData.seat1Character==6)
           		 displayCoins[1]=GameData.storyCoins[6];
           	 else if(GameData.seat2Character==6)
           		 displayCoins[2]=GameData.storyCoins[6];

            if(GameData.seat1Character==7)
           		 displayCoins[1]=GameData.storyCoins[7];
           	 else if(GameData.seat2Character==7)
           		 displayCoins[2]=GameData.storyCoins[7];

            if(GameData.seat1Character==8)
           		 displayCoins[1]=GameData.storyCoins[8];
           	 else if(GameData.seat2Character==8)
           		 displayCoins[2]=GameData.storyCoins[8];
           	}
            // Converts the whole-coin amounts back to stored units and enters the level reached
            // above, which clears pending and speed.
            setCoins(displayCoins[0], displayCoins[1], displayCoins[2]);
            enterLevel(GameData.levelMultipliers[level]);
            if(GameScreen.unlocked[0]){
            DouDizhuScene.saveStateRecord();
            }
            passed = true;
        }
        // This save runs after every check, whether it passed or not, as long as
        // GameScreen.unlocked[0] is set.
        if(GameScreen.unlocked[0]){
          DouDizhuScene.saveStateRecord();
        }
        return passed;
    }
    
    /**
     * This works like tryPass, but each replacement index is drawn at random. The draw is repeated
     * until it differs from both indices in use, and the amounts come from casualCoins. The level
     * is never changed here.
     */
    public static boolean tryPassRandom() {
        displayCoins[0] = coins[0] / 4000;
        displayCoins[1] = coins[1] / 4000;
        displayCoins[2] = coins[2] / 4000;

        if (coins[1] > 0 && coins[2] > 0 || coins[0] <= 0) {
            System.out.println("不可以过关");
            passed = false;
        } else {
   				if(coins[2] <=0 && coins[1] > 0){
    			// This local shadows the static level only inside its block. The loop redraws
    			// until the value matches neither seat's current index.
    			int level=GameUtils.randomBelowNine(0, 8);
                while(level == GameData.seat1Character || level == GameData.seat2Character){
                	level=GameUtils.randomBelowNine(0, 8);
                }
            	GameData.seat2Character=level;}
   				else if(coins[1] <=0 && coins[2] > 0){
        			int level=GameUtils.randomBelowNine(0, 8);
                    while(level == GameData.seat1Character || level == GameData.seat2Character){
                    	level=GameUtils.randomBelowNine(0, 8);
                    	}
                	GameData.seat1Character=level;}
           		else if(coins[1] <=0 && coins[2] <=0){
        				// When both are broke, seat 2 gets a fresh draw first, and seat 1's draw
        				// must then differ from it as well.
        				int level1=GameUtils.randomBelowNine(0, 8);
        	            while(level1 == GameData.seat1Character || level1 == GameData.seat2Character){
        	            	level1=GameUtils.randomBelowNine(0, 8);
        	            	}
        	            	GameData.seat2Character=level1;              		 
        	            	int level2=GameUtils.randomBelowNine(0, 8);
        	                while(level2 == GameData.seat1Character || level2 == GameData.seat2Character || level2 == level1){
        	                	level2=GameUtils.randomBelowNine(0, 8);
        	                	}
        	                GameData.seat1Character=level2;      
                       System.out.println("这里是一句所有玩家的钱都输光了");
        }
    		System.out.println("0 " + displayCoins[0]+" 1,=" + displayCoins[1]+" 2,"+ displayCoins[2]);
            // Same reseeding as tryPass but from GameData.casualCoins; for example, seat 2 at
            // index 6 gets casualCoins[6].
            if(coins[1] <=0 || coins[2] <=0){
            if(GameData.seat1Character==2)
             		 displayCoins[1]=GameData.casualCoins[2];
             	 else if(GameData.seat2Character==2)
             		 displayCoins[2]=GameData.casualCoins[2];

             	 if(GameData.seat1Character==3)
             		 displayCoins[1]=GameData.casualCoins[3];
             	 else if(GameData.seat2Character==3)
             		 displayCoins[2]=GameData.casualCoins[3];

             	 if(GameData.seat1Character==4)
               		 displayCoins[1]=GameData.casualCoins[4];
               	 else if(GameData.seat2Character==4)
               		 displayCoins[2]=GameData.casualCoins[4];

              if(GameData.seat1Character==5)
             		 displayCoins[1]=GameData.casualCoins[5];
             	 else if(GameData.seat2Character==5)
             		 displayCoins[2]=GameData.casualCoins[5];

              if(GameData.seat1Character==6)
             		 displayCoins[1]=GameData.casualCoins[6];
             	 else if(GameData.seat2Character==6)
             		 displayCoins[2]=GameData.casualCoins[6];

              if(GameData.seat1Character==7)
             		 displayCoins[1]=GameData.casualCoins[7];
             	 else if(GameData.seat2Character==7)
             		 displayCoins[2]=GameData.casualCoins[7];

              if(GameData.seat1Character==8)
             		 displayCoins[1]=GameData.casualCoins[8];
             	 else if(GameData.seat2Character==8)
             		 displayCoins[2]=GameData.casualCoins[8];
             	 
           }  
          setCoins(displayCoins[0], displayCoins[1], displayCoins[2]);
          // Here level is the static field again, so the multiplier comes from the unchanged
          // current level.
          enterLevel(GameData.levelMultipliers[level]);
          passed=true;
        }
        return passed;
    }

    /**
     * True when seat 0's stored balance is zero or below.
     */
    public static boolean isOut() {
        if (coins[0] <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int getMultiplier() {
        return multiplier;
    }

    public static void setSpeed(int i) {
        speed = i;
    }

    public static int getSpeed() {
        return speed;
    }

    /**
     * landlordFinished is checked first: if it is set, only the landlord seat wins. Otherwise, if
     * peasantFinished is set, both other seats win. With neither set, no seat counts as a winner.
     */
    public static boolean isWinner(int seatIndex) {
        if (PokerGame.landlordFinished) {
            if ( isLandlord(seatIndex) ) {
                return true;
            } else {
                return false;
            }
        } else
        if (PokerGame.peasantFinished) {
            if ( isLandlord(seatIndex) ) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private static boolean isLandlord(int seatIndex) {
        if (PokerGame.landlordSeat == seatIndex) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The landlord's stake is doubled. Because * binds before <<, multiplier 10 and speed 2 give
     * 40 for the landlord and 20 for the others.
     */
    private static int computeRate(boolean isLandlord) {
        if (isLandlord)
            return multiplier * speed << 1;
        else
            return multiplier * speed;
    }

    /**
     * Adds one round's stake per call, scaled to stored units. For example, with multiplier 10 and
     * speed 1, if landlord seat 0 wins, pending[0] gains 80000 and seats 1 and 2 each lose 40000,
     * so the three sum to zero. With neither finish flag set, every seat loses.
     */
    public static void tickCoins() {
        for (int i = 0; i < 3; i++) {
            if ( isWinner(i) ) {
                pending[i] = pending[i] + computeRate( isLandlord(i) ) * 4000;
            } else {
                pending[i] = pending[i] - computeRate( isLandlord(i) ) * 4000;
            }
        }
    }

    /**
     * Signed stored units not yet moved into coins.
     */
    public static int getPending(int seatIndex) {
        return pending[seatIndex];
    }

    public static void settle(boolean option) {
        // A losing seat already at exactly zero has its debt dropped, so nothing more is taken
        // from it.
        for (int i = 0; i < pending.length; i++) {
        	 if(!isWinner(i) && pending[i] !=0 && coins[i]==0){
            pending[i] = 0;
         }
        }
        // Move pending amounts into the coins step by step, redrawing after each pass
        boolean flag = false;
        // Each pass moves 4000 for every seat that still has pending and a non-zero balance, and
        // the loop stops after a pass that moved nothing. For example, a loser with 8000 and
        // pending -12000 goes to 4000, then 0, and the third pass drops the remaining -4000.
        while (!flag) {
            flag = true;
             for (int j = 0; j < 3; j++) {
                     if(!isWinner(j) && pending[j] !=0 && coins[j]==0){
        	            pending[j] = 0;
                     }
                	// A seat is skipped when nothing is pending or its balance is zero, winners
                	// included. While seat 0 is out, each such skip calls
                	// DouDizhuScene.setState(-11).
                	if(pending[j] ==0 || coins[j]==0){
                		if(isOut()){             	 
		           	    	     DouDizhuScene.setState(-11);
		               }
               	}else{    
        		    if (isWinner(j)) {
                        // Reaching the cap returns at once. Other seats keep their pending
                        // amounts, and moneyTier is not updated.
                        if (coins[j] >=maxCoins) {
                            coins[j] = maxCoins;
                            return;
                            
                        }
                        coins[j] = coins[j] + 4000;
                        pending[j] = pending[j] - 4000;
                    } else {
                        coins[j] = coins[j] - 4000;
                        pending[j] = pending[j] + 4000;
                    }
                    flag = false;  	
            	}
            }
             // A repaint and a 50 ms pause on the calling thread after each pass make the transfer
             // visible step by step.
             DouDizhuScene.app.repaintCanvas();  
             try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
         // Thresholds are in stored units. For example, 120000 is 30 coins. Coins above 99999999
         // leave moneyTier unchanged.
         if (coins[0] < 120000){
           DouDizhuScene.moneyTier=0;
           }else if(coins[0] < 140000){
                DouDizhuScene.moneyTier=1;
           }else if(coins[0] < 260000){
               DouDizhuScene.moneyTier=2;
           }else if (coins[0] < 480000){
               DouDizhuScene.moneyTier=3;
           }else if (coins[0] < 800000){
               DouDizhuScene.moneyTier=4;
           }else if (coins[0] < 1200000){
               DouDizhuScene.moneyTier=5;
           }else if (coins[0] < 1800000){
               DouDizhuScene.moneyTier=6;
           }else if (coins[0] < 3520000){
                DouDizhuScene.moneyTier=7;
           }else if (coins[0] < 8000000){
                DouDizhuScene.moneyTier=8;
        	 }else if (coins[0] < 24000000){
                 DouDizhuScene.moneyTier=9;
        	 }else if (coins[0] <= 99999999){
                 DouDizhuScene.moneyTier=10;
        	}
    }

    /**
     * Returns stored units, not whole coins.
     */
    public static int getCoins(int seatIndex) {
        return coins[seatIndex];
    }

    /**
     * Stores the value as given, in stored units, without the 4000 scaling that setCoins applies
     * or the maxCoins cap.
     */
    public static void setCoin(int seatIndex, int value) {
        coins[seatIndex] = value;
    }

}
