/*
 * Runs one frame of a vertically scrolling lane game on a MIDP Graphics. drawFrame advances
 * timers, road speed, encounter choice, pickups and falling hazards, then draws the layers back to
 * front and settles hits against the player. All game state lives in the shared GameCanvas
 * instance and in GameCanvas statics, and every helper reads and writes those fields directly, so
 * the order of calls inside drawFrame is the order in which a frame's state changes. The phase
 * field steers the flow: 10 waits between encounters, 1 runs the ball enemy, 30 the slider pair
 * and 20 the boss, and defeats or exits set it back to 10. fire launches the hand shot that
 * updateHand resolves, and resetBall, resetSliders and resetEnemy put an encounter's sprites and
 * movement fields in their starting state when it begins.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Per-frame game logic and rendering.
 * Handles the main update->draw loop: scrolling, object spawning,
 * collision, HUD, and enemy AI movement.
 */
public class FrameRenderer {

    /**
     * Shared game state. This reference is the class's only field, so everything one helper
     * changes is seen by the helpers called later in the same frame and in later frames.
     */
    final GameCanvas canvas;

    /**
     * Keeps the canvas that every later call mutates; the field is final, so all calls work on
     * this one instance.
     */
    public FrameRenderer(GameCanvas canvas) {
        this.canvas = canvas;
    }

    // -- main draw entry point --

    public void drawFrame(Graphics g) {
        // default hud outside rocket mode
        if (!canvas.rocketMode)
            canvas.hudState = 0;

        // keep the player alive during the well-done state
        if (canvas.player.getState() == 11 && canvas.health <= 0)
            canvas.health = 1;

        // The font is set back to the normal one each frame because drawWellDone and drawIntro
        // switch the shared text renderer to the banner font and never restore it.
        GameCanvas.textRenderer().setFont(GameCanvas.normalFont());
        // frameTick paces the gauge: the gauge block below runs only on frames where it is a
        // multiple of 11.
        canvas.frameTick++;

        // Wrapping to 1000 instead of 0 keeps the counter bounded without sending it back near
        // zero; for example, a tick that reaches 10001 becomes 1000 and counting goes on from
        // there.
        if (canvas.frameTick > 10000)
            canvas.frameTick = 1000;

        // after the intro: adjust the gauge
        if (canvas.introTimer > 30) {
            // introTimer above 30 ends the intro. drawIntro sets it to 40 once the opening
            // animation finishes, and that is how this branch is reached.
            canvas.introActive = false;
            // Gauge cadence: every 11th frame the gauge climbs by one toward gaugeMax. Outside
            // phase 10 it is held five below the top and the overflow turns into ammo. With
            // gaugeMax 100, a gauge of 94 rises to 95, meets the >= 95 test, drops back to 94 and
            // adds one ammo. So away from phase 10 ammo grows by one every 11 frames, while in
            // phase 10 the gauge simply fills to 100.
            if (canvas.frameTick % 11 == 0) {
                if (canvas.gauge < canvas.gaugeMax) {
                    canvas.gauge++;
                }

                if (canvas.gauge >= canvas.gaugeMax - 5
                        && canvas.phase != 10) {
                    canvas.gauge--;
                    canvas.ammo++;
                }
            }
        } else {
            // During the intro the road is held still. introActive also skips the acceleration
            // block and encounter selection below, and it makes drawIntro run at the end of the
            // frame.
            GameCanvas.roadSpeed = 0;
            canvas.introActive = true;
        }

        // per-second tick
        if ((int) (System.currentTimeMillis() / 1000) % 10 != canvas.lastSecond) {
            // The wall-clock second modulo 10 changes once per real second, so comparing it with
            // the stored value gives a tick per second whatever the frame rate; for example, 1234
            // s and 1235 s give 4 and then 5. secondCounter is frozen while phase is 10, so ammo
            // regrowth counts only encounter time.
            canvas.lastSecond = (int) (System.currentTimeMillis() / 1000) % 10;
            if (canvas.phase != 10)
                canvas.secondCounter++;

            // end the timed run after timerLimit seconds
            if (canvas.timerRunning) {
                // A timed run counts one per second and stops itself after timerLimit ticks. While
                // it runs, the scroll block below accelerates toward boostSpeed, and ball and
                // sliders drift down with the extra speed.
                canvas.timerElapsed++;
                if (canvas.timerElapsed >= canvas.timerLimit) {
                    canvas.timerElapsed = 0;
                    canvas.timerRunning = false;
                }
            }
        }

        // raise ammo periodically
        if (canvas.secondCounter >= 15) {
            // Ammo regrowth. In the boss phase 20 the interval depends on difficulty: 40, 30 or 20
            // seconds for 0, 1 and 2. A counter between 15 and the threshold does nothing and
            // keeps counting. Any other difficulty value never pays out in phase 20. In every
            // other phase ammo rises by one every 15 seconds.
            if (canvas.phase == 20) {
                switch (GameCanvas.difficulty) {
                    case 0:
                        if (canvas.secondCounter >= 40) {
                            canvas.secondCounter = 0;
                            canvas.ammo++;
                        }
                        break;
                    case 1:
                        if (canvas.secondCounter >= 30) {
                            canvas.secondCounter = 0;
                            canvas.ammo++;
                        }
                        break;
                    case 2:
                        if (canvas.secondCounter >= 20) {
                            canvas.secondCounter = 0;
                            canvas.ammo++;
                        }
                        break;
                }
            } else {
                // Non-boss phases reset as soon as the 15-second mark is reached, so ammo rises by
                // exactly one per 15 counted seconds.
                canvas.secondCounter = 0;
                canvas.ammo++;
            }
        }

        // draw background
        g.setColor(0);
        // Backdrop behind the scrolling tiles: the whole screen black, a white band inset 30 px on
        // each side, and two 5 px black lines at a quarter and at half the width. setColor(-1) is
        // white because MIDP ignores the high byte of the colour int.
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(-1);
        g.fillRect(30, 0, GameCanvas.screenWidth - 60, GameCanvas.screenHeight);
        g.setColor(0);
        g.fillRect(GameCanvas.screenWidth / 4, 0, 5, GameCanvas.screenHeight);
        g.fillRect(GameCanvas.screenWidth / 2, 0, 5, GameCanvas.screenHeight);

        // accelerate / decelerate scroll
        if (!canvas.introActive) {
            // Speed moves in steps of 2 per frame: up toward boostSpeed while the timed run lasts,
            // down toward cruiseSpeed after it. When the gap is odd, the last step can land one
            // past the target.
            if (canvas.timerRunning) {
                if (GameCanvas.roadSpeed < canvas.boostSpeed)
                    GameCanvas.roadSpeed += 2;
            } else {
                if (GameCanvas.roadSpeed > GameCanvas.cruiseSpeed)
                    GameCanvas.roadSpeed -= 2;
            }
        }

        // Both values follow roadSpeed each frame; for example, a roadSpeed of 6 gives laneOffsetA
        // 8 and bounceSpeed 10. bounceSpeed is the per-frame fall of the enemy's thrown arms in
        // updateBall and updateThrownArms.
        canvas.laneOffsetA = GameCanvas.roadSpeed + 2;
        canvas.bounceSpeed = GameCanvas.roadSpeed + 4;

        // scroll and wrap background
        g.drawImage(canvas.bgTile, 0, canvas.bgY1, 20);
        // Two copies of the same tile are stacked vertically and scrolled together to give an
        // endless road. Anchor 20 is TOP|LEFT, so bgY1 and bgY2 are the tiles' top edges.
        g.drawImage(canvas.bgTile, 0, canvas.bgY2, 20);
        // The road moves only for player states above 1. State 11 (the well-done state) stops
        // scrolling and also zeroes roadSpeed, which in turn halts pickups and drops that fall at
        // roadSpeed.
        if (canvas.player.getState() > 1) {
            if (canvas.player.getState() != 11) {
                canvas.bgY1 += GameCanvas.roadSpeed;
                canvas.bgY2 += GameCanvas.roadSpeed;
            } else {
                GameCanvas.roadSpeed = 0;
            }
        }

        // Once a tile's top passes below the tile height it is placed directly above the other
        // tile. With a tile 320 high, bgY1 322 and bgY2 2 make bgY1 become -318, so the two tiles
        // stay seamless.
        if (canvas.bgY1 > canvas.bgTile.getHeight())
            canvas.bgY1 = canvas.bgY2 - canvas.bgTile.getHeight();

        if (canvas.bgY2 > canvas.bgTile.getHeight())
            canvas.bgY2 = canvas.bgY1 - canvas.bgTile.getHeight();

        canvas.updateObjects(g);

        // -- pick the next encounter --
        if (canvas.phase == 10 && !canvas.introActive
                && canvas.levelProgress < canvas.levelGoal) {
            // Encounter selection waits 50 frames in phase 10 after the intro, and stops for good
            // once levelProgress reaches levelGoal, when the boss block further down takes over.
            // Difficulty 0 always picks the ball enemy.
            if (canvas.roundTimer >= 50) {
                switch (GameCanvas.difficulty) {
                    case 0:
                        canvas.phase = 1;
                        resetBall();
                        break;
                    case 1:
                        // On difficulty 1 the very first pick (shotCount still 0) is always the
                        // sliders; later picks are random.
                        if (canvas.shotCount == 0) {
                            canvas.phase = 30;
                            resetSliders();
                            canvas.roundsPlayed++;
                        } else {
                            int wait = 0;

                            // ball enemy on a low roll, sliders otherwise
                            int roll = (canvas.roundsPlayed < 3)
                                ? GameCanvas.randomInt(90) : GameCanvas.randomInt(60);
                            // A roll under 60 picks the ball enemy and anything higher picks the
                            // sliders. The first three slider rounds draw from randomInt(90) and
                            // later ones from randomInt(60), so with a roll below its bound only
                            // the early rounds can reach 60 and pick sliders.
                            if (roll < 60) {
                                canvas.phase = 1;
                                // These values are overwritten inside resetBall, which picks
                                // maxPower anew and refills aimPower from it, so resetBall's
                                // values are the ones that count.
                                canvas.aimPower = canvas.maxPower;
                                canvas.powerState = 0;
                                resetBall();
                            } else {
                                canvas.phase = 30;
                                resetSliders();
                                canvas.roundsPlayed++;
                            }
                        }
                        break;
                    case 2:
                        // Difficulty 2 picks a new encounter only while bonusActive is 0, that is,
                        // before the boss has been beaten; otherwise phase stays 10 and only the
                        // timer below is reset.
                        if (canvas.bonusActive == 0) {
                            int wait = 0;
                            int roll = (canvas.roundsPlayed < 3)
                                ? GameCanvas.randomInt(90) : GameCanvas.randomInt(60);
                            if (roll < 60) {
                                canvas.phase = 1;
                                canvas.aimPower = canvas.maxPower;
                                canvas.powerState = 0;
                                resetBall();
                            } else {
                                canvas.phase = 30;
                                resetSliders();
                                canvas.roundsPlayed++;
                            }
                        }
                        break;
                }

                // The pick is counted and the 50-frame wait restarts even if nothing was chosen.
                // When an encounter did start, ammo and its seconds counter are cleared so the new
                // enemy begins with no ammo.
                canvas.shotCount++;
                canvas.roundTimer = 0;
                if (canvas.phase != 10) {
                    canvas.secondCounter = 0;
                    canvas.ammo = 0;
                }
            } else {
                canvas.roundTimer++;
            }
        }

        // spawn falling pickups
        if (canvas.rocketFlying) {
            // Only one falling pickup exists at a time. While it falls, updateRocket moves it and
            // checks the catch, and the spawn timer is paused.
            updateRocket(g);
        } else {
            // A new pickup is drawn every 250 frames while none is falling.
            if (canvas.spawnTimer == 250) {
                canvas.spawnTimer = 0;
                int kind = 0;
                boolean spawnOk = true;
                // Pickup kind comes from a draw that widens with difficulty: randomInt(5), (10) or
                // (15). Below 5 gives the shield pickup (rocketKind 0), 5 to 9 gives rocketKindA,
                // and 10 or more gives rocketKindB.
                switch (GameCanvas.difficulty) {
                    case 0:
                        kind = GameCanvas.randomInt(5);
                        break;
                    case 1:
                        kind = GameCanvas.randomInt(10);
                        break;
                    case 2:
                        kind = GameCanvas.randomInt(15);
                        break;
                }

                if (kind < 5) {
                    canvas.rocketKind = 0;
                    canvas.rocketSprite.setState(0);
                } else if (kind < 10) {
                    // During rocket mode a second rocketKindA pickup is only allowed once
                    // countdown has reached 5. Otherwise the spawn is refused and the timer is set
                    // to 200, so another draw comes 50 frames later instead of 250.
                    if (canvas.rocketMode) {
                        if (canvas.countdown >= 5){
                        	canvas.rocketKind = canvas.rocketKindA;
                            canvas.rocketSprite.setState(2);
                        }
                        else{
                        spawnOk = false;
                        canvas.spawnTimer = 200;
                        }
                    } else {
                        canvas.rocketKind = canvas.rocketKindA;
                        canvas.rocketSprite.setState(2);
                    }
                } else {
                    canvas.rocketKind = canvas.rocketKindB;
                    canvas.rocketSprite.setState(1);
                }

                // rocketCount caps the total number of pickups per run at rocketLimit. Each pickup
                // starts 90 px above the top edge so it slides in.
                if (spawnOk && canvas.rocketCount < canvas.rocketLimit) {
                    canvas.rocketCount++;
                    canvas.rocketFlying = true;
                    canvas.rocketSprite.setY(-90);
                    
                    System.out.println(" xxxx mmmmmmmmmm");
                    // The pickup lane is one of five x positions, 30 px apart from 80 to 200.
                    switch (GameCanvas.randomInt(5)) {
                        case 0:
                            canvas.rocketSprite.setX(80);
                            break;
                        case 1:
                            canvas.rocketSprite.setX(110);
                            break;
                        case 2:
                            canvas.rocketSprite.setX(140);
                            break;
                        case 3:
                            canvas.rocketSprite.setX(170);
                            break;
                        case 4:
                            canvas.rocketSprite.setX(200);
                            break;
                        case 5:
                            canvas.rocketSprite.setX(230);
                            break;
                    }
                }
            } else {
                canvas.spawnTimer++;
            }
        }

        // Layer order from here on is back to front: mid layer, plume, encounter sprites, falling
        // effects, pickups, hand, HUD, top layer, then banners and overlays.
        canvas.drawMidLayer(g);
        if (canvas.blastActive)
            drawPlume(g);
        if (canvas.phase == 0)
            drawIntroPhase(g);
        // The boss encounter hides the glint banner each frame before updateEnemy runs, and
        // updateEnemy turns it back on on the frame it throws.
        if (canvas.phase == 20) {
            canvas.showBanner = false;
            updateEnemy(g);
        }

        // -- draw falling effects and check hits --
        if (canvas.effects != null) {
            // Falling effects spawned by the boss. Each one is drawn, then moved, then tested
            // against the player.
            for (int i = 0; i < canvas.effects.size(); i++) {
                Effect obj = (Effect) canvas.effects.elementAt(i);
                obj.draw(g);
                obj.update();
                // Effects below y 340 are dropped from the list.
                if (obj.y > 340)
                    canvas.effects.removeElementAt(i);

                // Hit test between the player box (player x, 15 px above the player y, 35 by 50)
                // and a small 5 by 10 box 30 px below the effect's origin.
                if (canvas.rectOverlaps(
                        canvas.player.getX(), canvas.player.getY() - 15, 35, 50,
                        obj.x, obj.y + 30, 5, 10)) {
                    canvas.hitEffectActive = true;
                    GameCanvas.hitFxA.setX(obj.x);
                    GameCanvas.hitFxA.setY(obj.y);
                    GameCanvas.hitFxA.setState(0);
                    GameCanvas.hitFxB.setX(obj.x);
                    GameCanvas.hitFxB.setY(obj.y);
                    GameCanvas.hitFxB.setState(1);

                    // Damage and the marker are gated by hitMarkerShown, so a hit counts only when
                    // no marker animation is already running, and a stunned player takes none. The
                    // effect is still removed and its burst still plays in either case.
                    if (!canvas.hitMarkerShown && !canvas.stunned) {
                        canvas.hitMarker.setState(4);
                        canvas.hitMarker.setX(canvas.player.getX()
                                + canvas.player.getWidth(0) / 2
                                - canvas.hitMarker.getWidth(0) / 2);
                        canvas.hitMarker.setY(
                            canvas.player.getY() - 20 + canvas.hudOffsetY);
                        canvas.hitMarkerShown = true;

                        // shield absorbs first, then health
                        if (canvas.shieldValue > 0) {
                            // The shield soaks whole hits before health is touched, and a hit
                            // never spills into health. With hitDamage 10 and shield 4, the shield
                            // drops to 0 and health is unchanged.
                            canvas.shieldValue -= canvas.hitDamage;
                            if (canvas.shieldValue < 0)
                                canvas.shieldValue = 0;
                        } else {
                            // Type 1 effects take half the damage from health (integer division,
                            // so hitDamage 7 costs 3). Player state 11 takes no health loss at
                            // all.
                            if (obj.type == 1) {
                                // light effects deal reduced damage
                                if (canvas.player.getState() != 11)
                                    canvas.health -= canvas.hitDamage / 2;
                            } else {
                                if (canvas.player.getState() != 11)
                                    canvas.health -= canvas.hitDamage;
                            }
                        }
                    }

                    // hitKind chooses which burst plays below: 1 uses hitFxB, any other kind uses
                    // hitFxA.
                    canvas.hitKind = obj.type;
                    canvas.effects.removeElementAt(i);
                } else {
                    // shockwaves burst once they pass y 160
                    if (obj.type == 2 && obj.y > 160) {
                        // A shockwave (type 2) that misses the player bursts in place once it
                        // passes y 160. Its hitFxA burst is then checked against the player in the
                        // feedback block near the end of drawFrame.
                        canvas.hitEffectActive = true;
                        canvas.hitKind = obj.type;
                        GameCanvas.hitFxA.setX(obj.x);
                        GameCanvas.hitFxA.setY(obj.y);
                        GameCanvas.hitFxA.setState(0);
                        canvas.effects.removeElementAt(i);
                    }
                }
            }
        }

        drawEffectsLayer(g);
        if (canvas.dropVisible)
            updateDrop(g);
        // updateBall runs only in phase 1. updateThrownArms is called every frame so arms already
        // in the air keep falling after the ball is beaten and phase returns to 10.
        if (canvas.phase == 1)
            updateBall(g);
        updateThrownArms(g);

        // Rocket mode drawing is skipped once the player has no health left.
        if (canvas.rocketMode && canvas.health > 0)
            drawRocketMode(g);

        drawIndicator(g);

        // -- sliders encounter --
        if (canvas.phase == 30)
            updateSliders(g);

        if (canvas.showGlint)
            drawGlint(g);
        if (canvas.hitMarkerShown)
            drawHitMarker(g);

        // effect timers
        if (canvas.stunned) {
            // Stun lasts 130 frames. While it lasts, hits from effects and arms do no damage, and
            // a slider contact pushes the sliders away instead of killing.
            if (canvas.stunTimer >= 130) {
                canvas.stunned = false;
                canvas.stunTimer = 0;
            } else {
                canvas.stunTimer++;
            }
        }

        if (canvas.flashing) {
            // flashing runs for 100 frames and then clears itself.
            if (canvas.flashTimer >= 100) {
                canvas.flashing = false;
                canvas.flashTimer = 0;
            } else {
                canvas.flashTimer++;
            }
        }

        // HUD slide-in animation
        if (canvas.hudSlide < canvas.hudIconA.getHeight())
            canvas.hudSlide++;
        // Both HUD reveal counters only grow, by 1 and by 2 per frame, until they reach their
        // image's height; drawHud uses them as clip offsets.
        if (canvas.hudClipY < canvas.hudBase.getHeight()
                && canvas.frameTick % 1 == 0)
            canvas.hudClipY += 2;

        if (canvas.showHitSpark)
            drawHitSpark(g);
        if (canvas.showBurst)
            drawBurst(g);

        // Projectiles are resolved before the hand, and both run before the HUD and top layer are
        // drawn, so the sprites they draw sit under the HUD.
        updateProjectiles(g);
        updateHand(g);
        drawHud(g);
        canvas.drawTopLayer(g);
        // blastTimer is set to 10 on a non-fatal hit and counted down inside drawHealthBar, so the
        // enemy's meter shows for 10 frames after each hit.
        if (canvas.blastTimer > 0)
            drawHealthBar(g);

        // Death is decided after all damage for the frame. State 7 is set only once, so its
        // animation is not restarted every frame.
        if (canvas.health <= 0) {
            if (canvas.player.getState() != 7)
                canvas.player.setState(7);
            canvas.playerDead = true;
        }

        // -- level goal reached --
        if (canvas.levelProgress >= canvas.levelGoal) {
            // Level goal reached. Before the boss is beaten (bonusActive 0) this switches to phase
            // 20 once, resets the boss and clears ammo. After the boss is beaten it ends rocket
            // mode and moves the player into the well-done state 11.
            if (canvas.bonusActive == 0) {
                if (canvas.phase != 20) {
                    canvas.phase = 20;
                    resetEnemy();
                    if (canvas.phase != 10) {
                        canvas.secondCounter = 0;
                        canvas.ammo = 0;
                    }
                }
            } else {
                // Clearing rocketMode and countdown here means the next frame's start sets
                // hudState back to 0 and the HUD shows its normal bar.
                canvas.rocketMode = false;
                canvas.countdown = 0;

                if (canvas.player.getState() != 11) {
                    canvas.player.setState(11);
                    if (canvas.playerAnim.getState() != 20)
                        canvas.playerAnim.setState(20);
                }
            }
        }

        // enemy banner and throw animation
        if (canvas.showBanner) {
            // The glint banner sits 20 px right and 95 px below the boss origin and plays while
            // showBanner is set; updateEnemy turns it on when the boss throws.
            GameCanvas.glintSprite.setX(canvas.enemy.getX() + 20);
            GameCanvas.glintSprite.setY(canvas.enemy.getY() + 95);
            GameCanvas.glintSprite.draw(g);
            GameCanvas.glintSprite.advance(100);
        }
        // flyingSprite only plays out its animation here; dropping clears once advance returns
        // false.
        if (canvas.dropping
                && !GameCanvas.flyingSprite.advance(100))
            canvas.dropping = false;

        // draw hit feedback effect
        if (canvas.hitEffectActive) {
            // Burst playback for the last hit. A false return from advance is treated as the
            // animation ending, and it clears the flag.
            if (canvas.hitKind == 1) {
                GameCanvas.hitFxB.draw(g);
                if (!GameCanvas.hitFxB.advance(100))
                    canvas.hitEffectActive = false;
            } else {
                GameCanvas.hitFxA.draw(g);
                if (!GameCanvas.hitFxA.advance(100)) {
                    canvas.hitEffectActive = false;
                } else {
                    // While the hitFxA burst is still playing it can hit the player again. This
                    // path only shows the marker and sets hitKind to 2; it changes neither shield
                    // nor health.
                    if (GameCanvas.collides(GameCanvas.hitFxA, -1, canvas.player, -1)
                            && !canvas.hitMarkerShown
                            && !canvas.stunned) {
                        canvas.hitMarker.setState(4);
                        canvas.hitMarker.setX(canvas.player.getX()
                                + canvas.player.getWidth(0) / 2
                                - canvas.hitMarker.getWidth(0) / 2);
                        canvas.hitMarker.setY(
                            canvas.player.getY() - 20 + canvas.hudOffsetY);
                        canvas.hitMarkerShown = true;
                        canvas.hitKind = 2;
                    }
                }
            }
        }

        // drawOverlay, the intro and the well-done banner are drawn last so they cover everything
        // else in the frame.
        drawOverlay(g);

        if (canvas.introActive)
            drawIntro(g);

        // The well-done screen is redrawn every frame while the player stays in state 11.
        if (canvas.player.getState() == 11) {
            drawWellDone(g);
        }
    }

    // -- well done --

    public void drawWellDone(Graphics g) {
        // Switches the shared text renderer to the banner font; drawFrame restores the normal font
        // at the start of the next frame.
        GameCanvas.textRenderer().setFont(GameCanvas.bannerFont());
        // Anchor 3 is HCENTER|VCENTER, so the image is centred on point (160, 120). The text uses
        // 17, TOP|HCENTER, so it is centred on half the screen width at y 115.
        g.drawImage(canvas.backgroundImage, 160, 120, 3);
        GameCanvas.drawText(g, "WELL DONE!", GameCanvas.screenWidth / 2, 115, 17);
        // Holding health at 1 keeps drawFrame's death check from firing while the well-done screen
        // shows.
        if (canvas.health <= 0)
            canvas.health = 1;
    }

    // -- opening animation --

    public void drawIntro(Graphics g) {
        // Plays the opening animation centred on (160, 120), one step per frame, until advance
        // returns false.
        GameCanvas.textRenderer().setFont(GameCanvas.bannerFont());
        canvas.menuSprite.setX(160);
        canvas.menuSprite.setY(120);
        canvas.menuSprite.draw(g);
        // Setting introTimer to 40 pushes it past the 30 that drawFrame tests, so the next frame
        // ends the intro and lets the gauge and road start.
        if (!canvas.menuSprite.advance(canvas.timeStep))
            canvas.introTimer = 40;
    }

    // -- enemy setup --

    public void resetEnemy() {
        // Puts the boss at its starting point. moveMode 3 is the decision state, so after its
        // descent it first chooses a move. reachedEnd false makes updateEnemy lower it to stopY
        // before any attack. targetX, targetY, launchTime and launchDist are set to values far off
        // screen.
        canvas.prevMode = 0;
        canvas.targetX = GameCanvas.screenWidth * 2;
        canvas.targetY = GameCanvas.screenHeight;
        canvas.launchTime = GameCanvas.screenHeight;
        canvas.launchDist = GameCanvas.screenHeight * 2;
        canvas.spawnDelay = 0;
        canvas.moveMode = 3;
        canvas.reachedEnd = false;

        canvas.enemy.setState(0);
        // The boss enters on the side away from the player: a player left of playerStartX gets the
        // boss 10 px inside the right limit, otherwise 10 px inside the left limit.
        if (canvas.player.getX() < canvas.playerStartX) {
            canvas.enemy.setX(canvas.maxEnemyX - 10);
            canvas.enemy.setY(canvas.startY);
        } else {
            canvas.enemy.setX(canvas.minEnemyX + 10);
            canvas.enemy.setY(canvas.startY);
        }
    }

    // -- enemy health bar --

    public void drawHealthBar(Graphics g) {
        // Counts the display window down; drawFrame calls this only while blastTimer is above 0,
        // so the meter shows for the frames remaining.
        canvas.blastTimer--;
        switch (canvas.phase) {
            case 0:
                break;
            case 1:
                if (canvas.altSide == 0) {
                    g.setColor(125, 250, 125);
                    // The meter outline is maxPower px wide and the fill is aimPower px, so the
                    // fill shrinks as hits land; with maxPower 40 and aimPower 25, 25 of 40 px are
                    // filled. It is centred on the ball and shifted 5 px left, 10 px below its
                    // top. altSide 1 measures from ballAlt, which updateBall keeps at the ball's
                    // position.
                    int meterX = canvas.ball.getX()
                            + canvas.ball.getWidth(0) / 2
                            - canvas.maxPower / 2 - 5;
                    int meterY = canvas.ball.getY() + 10;
                    g.drawRect(meterX, meterY, canvas.maxPower, 7);
                    g.setColor(25, 250, 25);
                    g.fillRect(meterX, meterY, canvas.aimPower, 7);
                } else {
                    g.setColor(125, 250, 125);
                    int meterX = canvas.ballAlt.getX()
                            + canvas.ballAlt.getWidth(0) / 2
                            - canvas.maxPower / 2 - 5;
                    int meterY = canvas.ballAlt.getY() + 10;
                    g.drawRect(meterX, meterY, canvas.maxPower, 7);
                    g.setColor(25, 250, 25);
                    g.fillRect(meterX, meterY, canvas.aimPower, 7);
                }
                break;
            case 20:
                g.setColor(125, 250, 125);
                // The boss bar is drawn at half scale: outline barWidth/2 and fill barFill/2,
                // starting barWidth/4 left of the boss's centre. With barWidth 100 it is 50 px
                // wide and starts 25 px left of centre.
                int bossX = canvas.enemy.getX()
                        + canvas.enemy.getWidth(0) / 2
                        - canvas.barWidth / 4;
                int bossY = canvas.enemy.getY() + 10;
                g.drawRect(bossX, bossY, canvas.barWidth / 2, 7);
                g.setColor(25, 250, 25);
                g.fillRect(bossX, bossY, canvas.barFill / 2, 7);
                break;
        }
    }

    // -- hud overlay --

    public void drawHud(Graphics g) {
        // White for the countdown text drawn further down.
        g.setColor(-1);

        // flash health/shield when changed
        if (GameCanvas.lifeFlash == 0 && canvas.health <= 10)
            GameCanvas.lifeFlash = 10;
        // lifeFlash starts a 10-frame blink whenever health changes. At health 10 or less it also
        // restarts every time it runs out, so low health blinks without end. The shield blinks on
        // change only.
        if (canvas.lastHealth != canvas.health)
            GameCanvas.lifeFlash = 10;
        if (canvas.lastShield != canvas.shieldValue)
            GameCanvas.shieldFlash = 10;

        g.drawImage(canvas.lifeBarL, 0, 0, 20);
        g.drawImage(canvas.lifeBarR, GameCanvas.screenWidth, 0, 24);

        // health hearts
        if (GameCanvas.lifeFlash % 2 == 0) {
            // Health draws one icon per point, each 2 px higher than the last, so the icons form a
            // column growing upward. Health 30 draws 30 icons spanning 58 px up from 23 px above
            // the bar's bottom. Icons are shown only on even flash values, which makes the blink.
            for (int l = 0; l < canvas.health; l++) {
                g.drawImage(canvas.lifeIcon, 24,
                        canvas.lifeBarL.getHeight() - 23 - l * 2, 20);
            }
        }
        if (GameCanvas.lifeFlash > 0)
            GameCanvas.lifeFlash--;

        // Stored after the checks above so the next frame can detect a change.
        canvas.lastHealth = canvas.health;

        // shield indicators
        if (GameCanvas.shieldFlash % 2 == 0) {
            // Shield icons stack the same way on the right side; anchor 24 is TOP|RIGHT, so x is
            // the icons' right edge, 22 px in from the screen edge.
            for (int l = 0; l < canvas.shieldValue; l++) {
                g.drawImage(canvas.shieldIcon,
                        GameCanvas.screenWidth - 22,
                        canvas.lifeBarR.getHeight() - 24 - l * 2, 24);
            }
        }
        if (GameCanvas.shieldFlash > 0)
            GameCanvas.shieldFlash--;

        canvas.lastShield = canvas.shieldValue;

        // bottom bar: normal vs rocket mode hud
        if (canvas.countdown >= 5 && GameCanvas.countdownFlash <= 0)
            GameCanvas.countdownFlash = 10;
        // Once countdown reaches 5, countdownFlash is refilled to 10 whenever it runs out, so the
        // full-countdown highlight keeps blinking; below 5 it is held at 0.
        if (canvas.countdown < 5)
            GameCanvas.countdownFlash = 0;

        // hudState 0 is the normal bar, and drawFrame forces it outside rocket mode. While
        // rocketMode is set, hudState keeps whatever value it already had, and 1 selects the
        // rocket bar.
        switch (canvas.hudState) {
            case 0:
                g.drawImage(canvas.hudBase, 5, GameCanvas.screenHeight - 50, 20);
                if (canvas.hudClipY > 0) {
                    // The clip starts hudClipY px below the bar's top, so only the lower part of
                    // hudFill shows; as hudClipY grows by 2 per frame, the visible fill shrinks
                    // until it is gone.
                    g.setClip(5, GameCanvas.screenHeight - 50 + canvas.hudClipY,
                            GameCanvas.screenWidth, canvas.hudFill.getHeight());
                    g.drawImage(canvas.hudFill, 5,
                            GameCanvas.screenHeight - 50, 20);
                }
                break;

            case 1:
                g.drawImage(canvas.hudIconA, 5, GameCanvas.screenHeight - 50, 20);
                g.drawImage(canvas.hudIconB,
                        5 + canvas.hudIconA.getWidth() + 1,
                        GameCanvas.screenHeight - 50
                        + canvas.hudIconA.getHeight() / 2
                        - canvas.hudIconB.getHeight() / 2, 20);
                // Shows the shots left before rocket mode ends, 5 minus countdown; countdown 2
                // prints "3".
                GameCanvas.drawText(g,
                        new StringBuffer()
                                .append(5 - canvas.countdown).toString(),
                        5 + canvas.hudIconA.getWidth() + 10,
                        GameCanvas.screenHeight - 50
                        + canvas.hudIconA.getHeight() / 2
                        - canvas.hudIconB.getHeight() / 2 + 5,
                        17);
                // Below a full countdown, hudFlash is revealed from hudSlide px down, a slide that
                // hudSlide drives. At a full countdown the whole image blinks on even flash
                // values.
                if (canvas.countdown < 5) {
                    if (canvas.hudSlide > 0) {
                        g.setClip(0,
                                GameCanvas.screenHeight - 50 + canvas.hudSlide,
                                GameCanvas.screenWidth,
                                canvas.hudFlash.getHeight());
                        g.drawImage(canvas.hudFlash, 5,
                                GameCanvas.screenHeight - 50, 20);
                    }
                } else if (GameCanvas.countdownFlash % 2 == 0) {
                    g.drawImage(canvas.hudFlash, 5,
                            GameCanvas.screenHeight - 50, 20);
                }
                if (GameCanvas.countdownFlash > 0)
                    GameCanvas.countdownFlash--;
                break;
        }

        // Resets the clip to the full screen; without this the narrow HUD clip would cut off
        // everything drawn after it, including the top layer and overlays.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    // -- cursor / hand --

    public void updateHand(Graphics g) {
        // The hand is the player's in-flight shot; handHidden means no shot is out. A hit parks it
        // at (500, 500) off screen and hides it, so each shot can land only once.
        if (!GameCanvas.handHidden) {
            switch (canvas.phase) {
                case 1:
                    // Ball damage per hit is ballDamage times damageMultiplier, taken from
                    // aimPower, which serves as the ball's health meter. With aimPower 40,
                    // ballDamage 5 and multiplier 2, the ball takes four hits.
                    if (GameCanvas.collides(canvas.ball, -1, canvas.cursor, -1)) {
                        GameCanvas.handX = 500;
                        GameCanvas.handY = 500;
                        GameCanvas.handHidden = true;
                        canvas.aimPower -= canvas.ballDamage
                                * canvas.damageMultiplier;
                        // Ball defeated. phase 10 returns to encounter selection. powerState 1
                        // lets updateThrownArms finish any arms still falling. The burst is
                        // centred on the ball, and left or right kills are counted by altSide.
                        if (canvas.aimPower <= 0) {
                            // target destroyed
                            canvas.phase = 10;
                            canvas.powerState = 1;
                            canvas.burst.setState(0);
                            canvas.burst.setX(canvas.ball.getX()
                                    + canvas.ball.getWidth(0) / 2
                                    - canvas.burst.getWidth(0) / 2);
                            canvas.burst.setY(canvas.ball.getY()
                                    + canvas.ball.getHeight(0) / 2
                                    - canvas.burst.getHeight(0) / 2);
                            canvas.showBurst = true;
                            // When randomInt(10) comes back below 3, a life drop appears where the
                            // ball was; updateDrop then moves it and checks the catch.
                            if (GameCanvas.randomInt(10) < 3) {
                                canvas.dropItem
                                        .setX(canvas.ball.getX());
                                canvas.dropItem
                                        .setY(canvas.ball.getY());
                                canvas.dropVisible = true;
                            }
                            canvas.totalHits++;
                            canvas.levelProgress++;
                            if (canvas.altSide == 0)
                                canvas.leftHits++;
                            else
                                canvas.rightHits++;
                        } else {
                            // A hit that does not defeat the ball plays a spark at its centre and
                            // opens the 10-frame meter window.
                            canvas.hitSpark.setState(2);
                            canvas.hitSpark.setX(canvas.ball.getX()
                                    + canvas.ball.getWidth(0) / 2
                                    - canvas.hitSpark.getWidth(0) / 2);
                            canvas.hitSpark.setY(canvas.ball.getY()
                                    + canvas.ball.getHeight(0) / 2
                                    - canvas.hitSpark.getHeight(0) / 2);
                            canvas.showHitSpark = true;
                            canvas.blastTimer = 10;
                        }
                    }
                    break;
                case 20:
                    if (GameCanvas.collides(canvas.enemy, -1, canvas.cursor, -1)) {
                        GameCanvas.handX = 500;
                        GameCanvas.handY = 500;
                        GameCanvas.handHidden = true;
                        canvas.barFill -=
                                canvas.ballDamage * canvas.damageMultiplier;
                        // Boss defeated. bonusActive 1 stops further boss attacks and makes
                        // drawFrame's level-goal block move the player into the well-done state.
                        // dropHits counts boss kills apart from ball kills.
                        if (canvas.barFill <= 0) {
                            canvas.phase = 10;
                            canvas.bonusActive = 1;
                            canvas.burst.setState(0);
                            canvas.burst.setX(
                                canvas.enemy.getX()
                                + canvas.enemy.getWidth(0) / 2
                                - canvas.burst.getWidth(0) / 2);
                            canvas.burst.setY(
                                canvas.enemy.getY()
                                + canvas.enemy.getHeight(0) / 2
                                - canvas.burst.getHeight(0) / 2);
                            canvas.showBurst = true;
                            canvas.totalHits++;
                            canvas.levelProgress++;
                            canvas.dropHits++;
                        } else {
                            canvas.hitSpark.setState(2);
                            canvas.hitSpark.setX(
                                canvas.enemy.getX()
                                + canvas.enemy.getWidth(0) / 2
                                - canvas.hitSpark.getWidth(0) / 2);
                            canvas.hitSpark.setY(
                                canvas.enemy.getY()
                                + canvas.enemy.getHeight(0) / 2
                                - canvas.hitSpark.getHeight(0) / 2);
                            canvas.showHitSpark = true;
                            canvas.blastTimer = 10;
                        }
                    }
                    break;
                case 30:
                    // Sliders cannot be damaged; the shot is only used up, and a spark plays where
                    // the hand touched them.
                    boolean sliderAHit = GameCanvas.collides(
                        canvas.sliderA, -1, canvas.cursor, -1);
                    boolean sliderBHit = GameCanvas.collides(
                        canvas.sliderB, -1, canvas.cursor, -1);
                    if (sliderAHit) {
                        GameCanvas.handX = 500;
                        GameCanvas.handY = 500;
                        GameCanvas.handHidden = true;
                        canvas.hitSpark.setState(2);
                        canvas.hitSpark.setX(
                            canvas.cursor.getX()
                            + canvas.cursor.getWidth(0) / 2
                            - canvas.hitSpark.getWidth(0) / 2);
                        canvas.hitSpark.setY(
                            canvas.cursor.getY()
                            - canvas.hitSpark.getHeight(0) / 2);
                        canvas.showHitSpark = true;
                    }
                    if (sliderBHit) {
                        GameCanvas.handX = 500;
                        GameCanvas.handY = 500;
                        GameCanvas.handHidden = true;
                        canvas.hitSpark.setState(2);
                        canvas.hitSpark.setX(
                            canvas.cursor.getX()
                            + canvas.cursor.getWidth(0) / 2
                            - canvas.hitSpark.getWidth(0) / 2);
                        canvas.hitSpark.setY(
                            canvas.cursor.getY()
                            - canvas.hitSpark.getHeight(0) / 2);
                        canvas.showHitSpark = true;
                    }
                    break;
            }
        }

        // An unspent shot rises 15 px per frame and is parked off screen once it passes 100 px
        // above the top.
        if (!GameCanvas.handHidden) {
            GameCanvas.handY -= 15;
            if (GameCanvas.handY < -100) {
                GameCanvas.handX = 500;
                GameCanvas.handY = 500;
                GameCanvas.handHidden = true;
            }
        }

        // The cursor sprite always follows the hand coordinates, but it is drawn and animated only
        // while a shot is out.
        canvas.cursor.setX(GameCanvas.handX);
        canvas.cursor.setY(GameCanvas.handY);
        if (!GameCanvas.handHidden) {
            canvas.cursor.draw(g);
            canvas.cursor.advance(canvas.timeStep);
        }
    }

    // -- projectiles --

    public void updateProjectiles(Graphics g) {
        // First pass moves and draws every shot, second pass drops shots that have left the top.
        // Exceptions are printed and swallowed so one bad element does not abort the rest of the
        // frame.
        try {
            for (int i = 0; i < GameCanvas.shots.size(); i++) {
                Obstacle proj = (Obstacle) GameCanvas.shots.elementAt(i);
                proj.update();
                proj.draw(g);
            }
            for (int i = 0; i < GameCanvas.shots.size(); i++) {
                if (((Obstacle) GameCanvas.shots.elementAt(i)).y < 0)
                    GameCanvas.shots.removeElementAt(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Shot collisions use obstacleDamage instead of ballDamage but otherwise follow the same
        // defeat and spark rules as updateHand. A shot that hits is removed from the list at once.
        try {
            for (int i = 0; i < GameCanvas.shots.size(); i++) {
                Obstacle proj = (Obstacle) GameCanvas.shots.elementAt(i);
                switch (canvas.phase) {
                    case 1:
                        if (canvas.altSide == 0) {
                            // altSide picks which ball sprite is tested. ballAlt is drawn in place
                            // of ball on that side and sits at the ball's position, so bursts and
                            // drops are placed from ball in both branches.
                            if (GameCanvas.collides(canvas.ball, -1, proj.sprite, -1)) {
                                GameCanvas.shots.removeElementAt(i);
                                canvas.aimPower -=
                                    canvas.obstacleDamage
                                    * canvas.damageMultiplier;
                                if (canvas.aimPower <= 0) {
                                    canvas.phase = 10;
                                    canvas.powerState = 1;
                                    canvas.burst.setState(0);
                                    canvas.burst.setX(canvas.ball.getX()
                                            + canvas.ball.getWidth(0) / 2
                                            - canvas.burst.getWidth(0) / 2);
                                    canvas.burst.setY(canvas.ball.getY()
                                            + canvas.ball.getHeight(0) / 2
                                            - canvas.burst.getHeight(0) / 2);
                                    canvas.showBurst = true;
                                    if (GameCanvas.randomInt(10) < 3) {
                                        canvas.dropItem
                                                .setX(canvas.ball.getX());
                                        canvas.dropItem
                                                .setY(canvas.ball.getY());
                                        canvas.dropVisible = true;
                                    }
                                    canvas.totalHits++;
                                    canvas.levelProgress++;
                                    if (canvas.altSide == 0)
                                        canvas.leftHits++;
                                    else
                                        canvas.rightHits++;
                                } else {
                                    canvas.hitSpark.setState(2);
                                    canvas.hitSpark.setX(canvas.ball.getX()
                                            + canvas.ball.getWidth(0) / 2
                                            - canvas.hitSpark.getWidth(0) / 2);
                                    canvas.hitSpark.setY(canvas.ball.getY()
                                            + canvas.ball.getHeight(0) / 2
                                            - canvas.hitSpark.getHeight(0) / 2);
                                    canvas.showHitSpark = true;
                                    canvas.blastTimer = 10;
                                }
                            }
                        } else {
                            if (GameCanvas.collides(canvas.ballAlt, -1, proj.sprite, -1)) {
                                GameCanvas.shots.removeElementAt(i);
                                canvas.aimPower -=
                                    canvas.obstacleDamage
                                    * canvas.damageMultiplier;
                                if (canvas.aimPower <= 0) {
                                    canvas.phase = 10;
                                    canvas.powerState = 1;
                                    canvas.burst.setState(0);
                                    canvas.burst.setX(canvas.ball.getX()
                                            + canvas.ball.getWidth(0) / 2
                                            - canvas.burst.getWidth(0) / 2);
                                    canvas.burst.setY(canvas.ball.getY()
                                            + canvas.ball.getHeight(0) / 2
                                            - canvas.burst.getHeight(0) / 2);
                                    canvas.showBurst = true;
                                    if (GameCanvas.randomInt(10) < 3) {
                                        canvas.dropItem
                                                .setX(canvas.ball.getX());
                                        canvas.dropItem
                                                .setY(canvas.ball.getY());
                                        canvas.dropVisible = true;
                                    }
                                    canvas.totalHits++;
                                    canvas.levelProgress++;
                                    if (canvas.altSide == 0)
                                        canvas.leftHits++;
                                    else
                                        canvas.rightHits++;
                                } else {
                                    canvas.hitSpark.setState(2);
                                    canvas.hitSpark.setX(canvas.ball.getX()
                                            + canvas.ball.getWidth(0) / 2
                                            - canvas.hitSpark.getWidth(0) / 2);
                                    canvas.hitSpark.setY(canvas.ball.getY()
                                            + canvas.ball.getHeight(0) / 2
                                            - canvas.hitSpark.getHeight(0) / 2);
                                    canvas.showHitSpark = true;
                                    canvas.blastTimer = 10;
                                }
                            }
                        }
                        break;
                    // Boss hits take from barFill, and reaching 0 sets bonusActive exactly as a
                    // hand hit does.
                    case 20:
                        if (GameCanvas.collides(canvas.enemy, -1, proj.sprite, -1)) {
                            GameCanvas.shots.removeElementAt(i);
                            canvas.barFill -=
                                    canvas.obstacleDamage
                                    * canvas.damageMultiplier;
                            if (canvas.barFill <= 0) {
                                canvas.phase = 10;
                                canvas.bonusActive = 1;
                                canvas.burst.setState(0);
                                canvas.burst.setX(
                                    canvas.enemy.getX()
                                    + canvas.enemy.getWidth(0) / 2
                                    - canvas.burst.getWidth(0) / 2);
                                canvas.burst.setY(
                                    canvas.enemy.getY()
                                    + canvas.enemy.getHeight(0) / 2
                                    - canvas.burst.getHeight(0) / 2);
                                canvas.showBurst = true;
                                canvas.totalHits++;
                                canvas.levelProgress++;
                                canvas.dropHits++;
                            } else {
                                canvas.hitSpark.setState(2);
                                canvas.hitSpark.setX(
                                    canvas.enemy.getX()
                                    + canvas.enemy.getWidth(0) / 2
                                    - canvas.hitSpark.getWidth(0) / 2);
                                canvas.hitSpark.setY(
                                    canvas.enemy.getY()
                                    + canvas.enemy.getHeight(0) / 2
                                    - canvas.hitSpark.getHeight(0) / 2);
                                canvas.showHitSpark = true;
                                canvas.blastTimer = 10;
                            }
                        }
                        break;
                    // A shot meeting either slider is removed and shows a spark 15 px above its
                    // centre. Sliders take no damage, and a shot touching both is handled once
                    // through the first branch.
                    case 30:
                        boolean sliderAProj = GameCanvas.collides(
                            canvas.sliderA, -1, proj.sprite, -1);
                        boolean sliderBProj = GameCanvas.collides(
                            canvas.sliderB, -1, proj.sprite, -1);
                        if (sliderAProj) {
                            GameCanvas.shots.removeElementAt(i);
                            canvas.hitSpark.setState(2);
                            canvas.hitSpark.setX(
                                proj.sprite.getX()
                                + proj.sprite.getWidth(0) / 2
                                - canvas.hitSpark.getWidth(0) / 2);
                            canvas.hitSpark.setY(
                                proj.sprite.getY()
                                + proj.sprite.getHeight(0) / 2
                                - canvas.hitSpark.getHeight(0) / 2 - 15);
                            canvas.showHitSpark = true;
                        } else if (sliderBProj) {
                            GameCanvas.shots.removeElementAt(i);
                            canvas.hitSpark.setState(2);
                            canvas.hitSpark.setX(
                                proj.sprite.getX()
                                + proj.sprite.getWidth(0) / 2
                                - canvas.hitSpark.getWidth(0) / 2);
                            canvas.hitSpark.setY(
                                proj.sprite.getY()
                                + proj.sprite.getHeight(0) / 2
                                - canvas.hitSpark.getHeight(0) / 2 - 15);
                            canvas.showHitSpark = true;
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // -- burst --

    public void drawBurst(Graphics g) {
        canvas.burst.draw(g);
        if (!canvas.burst.advance(canvas.timeStep))
            canvas.showBurst = false;
    }

    // -- hit spark --

    public void drawHitSpark(Graphics g) {
        canvas.hitSpark.draw(g);
        if (!canvas.hitSpark.advance(canvas.timeStep))
            canvas.showHitSpark = false;
    }

    // -- hit marker --

    public void drawHitMarker(Graphics g) {
        canvas.hitMarker.setX(canvas.player.getX()
                + canvas.player.getWidth(0) / 2
                - canvas.hitMarker.getWidth(0) / 2);
        canvas.hitMarker.setY(canvas.player.getY() - 20 + canvas.hudOffsetY);
        canvas.hitMarker.draw(g);
        if (!canvas.hitMarker.advance(canvas.timeStep))
            canvas.hitMarkerShown = false;
    }

    // -- sliders encounter --

    public void updateSliders(Graphics g) {
        // extra sprites while the sliders are still entering from below
        if (canvas.sliderA.getY() >= GameCanvas.screenHeight - 10
                && !canvas.reachedEnd) {
            // While the sliders are still at the bottom edge and have not finished rising, two
            // extra sprites are drawn and animated as their entry.
            canvas.playerSprite.draw(g);
            canvas.playerSprite.advance(canvas.timeStep);
            canvas.enemySprite.draw(g);
            canvas.enemySprite.advance(canvas.timeStep);
        }

        // push sliders off the top, or scroll them with the road
        if (GameCanvas.scrollSpeed > 0) {
            // A positive scrollSpeed pushes both sliders up 3 times as fast, 24 px per frame at
            // speed 8. Once slider A is fully above the top, the encounter ends and scrollSpeed is
            // cleared.
            canvas.sliderA.setY(canvas.sliderA.getY()
                    - GameCanvas.scrollSpeed * 3);
            canvas.sliderB.setY(canvas.sliderB.getY()
                    - GameCanvas.scrollSpeed * 3);
            if (canvas.sliderA.getY()
                    < -canvas.sliderA.getHeight(0)) {
                canvas.phase = 10;
                GameCanvas.scrollSpeed = 0;
            }
        } else if (canvas.timerRunning) {
            // During a timed run the sliders slide down by the speed above cruise, so they keep
            // pace with the faster road; passing the bottom edge ends the encounter.
            int scroll = GameCanvas.roadSpeed - GameCanvas.cruiseSpeed;
            canvas.sliderA.setY(canvas.sliderA.getY() + scroll);
            canvas.sliderB.setY(canvas.sliderB.getY() + scroll);
            if (canvas.sliderA.getY() > GameCanvas.screenHeight)
                canvas.phase = 10;
        }

        // collisions: sliders vs player
        boolean hitA = GameCanvas.collides(canvas.sliderA, -1, canvas.player, -1);
        // Touching either slider kills an unstunned player outright by setting health to 0, with
        // no shield step.
        boolean hitB = GameCanvas.collides(canvas.sliderB, -1, canvas.player, -1);
        if (hitA || hitB) {
            if (!canvas.stunned) {
                canvas.health = 0;
            }
        }

        // Both slider animations advance once per frame, before the position and state changes
        // below.
        canvas.sliderA.advance(canvas.timeStep);
        canvas.sliderB.advance(canvas.timeStep);

        // sliders rise into place
        if (!canvas.reachedEnd) {
            // Entry rise: both sliders climb 8 px per frame until slider A reaches limitY, screen
            // height minus slider height minus 115. With a 320 px screen and a 60 px slider,
            // limitY is 145. Both are then snapped to it, reachedEnd is set, and they take states
            // 1 and 2.
            int limitY = GameCanvas.screenHeight - canvas.sliderA.getHeight(0) - 115;
            if (canvas.sliderA.getY() > limitY) {
                canvas.sliderA.setY(canvas.sliderA.getY() - 8);
                canvas.sliderB.setY(canvas.sliderB.getY() - 8);
                if (canvas.sliderA.getY() <= limitY
                        || canvas.sliderB.getY() <= limitY) {
                    canvas.sliderA.setY(limitY);
                    canvas.sliderB.setY(limitY);
                    canvas.reachedEnd = true;
                    canvas.sliderA.setState(1);
                    canvas.sliderB.setState(2);
                }
                canvas.moveMode = 3;
            }
        }

        // Whenever the road is slower than cruise speed, scrollSpeed 8 is set, which starts the
        // upward push above on the next frame.
        if (canvas.health > 0) {
            if (GameCanvas.roadSpeed < GameCanvas.cruiseSpeed)
                GameCanvas.scrollSpeed = 8;
        } else {
            GameCanvas.scrollSpeed = 0;
        }

        // movement state machine
        switch (canvas.moveMode) {
            // moveMode 0 comes after the sliders have met: they fall 5 px per frame while clear of
            // the player and end the encounter once slider B is 45 px below the screen. Contact
            // kills unless stunned; when stunned it sets scrollSpeed 8 and they are pushed away
            // upward.
            case 0:
                boolean hitLeftSlider = GameCanvas.collides(
                    canvas.sliderA, -1, canvas.player, -1);
                boolean hitRightSlider = GameCanvas.collides(
                    canvas.sliderB, -1, canvas.player, -1);
                if (!hitLeftSlider && !hitRightSlider) {
                    canvas.sliderA.setY(
						canvas.sliderA.getY() + 5);
                    canvas.sliderB.setY(
						canvas.sliderB.getY() + 5);
                    if (canvas.sliderB.getY() > GameCanvas.screenHeight + 45)
                        canvas.phase = 10;
                } else {
                    if (!canvas.stunned) {
                        canvas.health = 0;
                    } else {
                        GameCanvas.scrollSpeed = 8;
                    }
                }
                break;

            // moveMode 3 is the closing move: once risen into place, slider A moves right and B
            // left by 3 px per frame until they touch. Before that, they spread outward toward
            // minEnemyX and maxEnemyX.
            case 3:
                boolean sliderMeet = GameCanvas.collides(
                    canvas.sliderA, -1, canvas.sliderB, -1);
                boolean hitLeftSlider2 = GameCanvas.collides(
                    canvas.sliderA, -1, canvas.player, -1);
                boolean hitRightSlider2 = GameCanvas.collides(
                    canvas.sliderB, -1, canvas.player, -1);

                // Contact checks run only while the sliders have not yet met. Any contact kills an
                // unstunned player, and a stunned one sets scrollSpeed 8, which pushes the pair
                // off the top.
                if (!sliderMeet) {
                    if (canvas.reachedEnd) {
                        canvas.sliderA.setX(canvas.sliderA.getX() + 3);
                        canvas.sliderB.setX(canvas.sliderB.getX() - 3);
                    } else {
                        if (canvas.sliderA.getX()
                                > canvas.minEnemyX)
                            canvas.sliderA.setX(
                                canvas.sliderA.getX() - 3);
                        if (canvas.sliderB.getX()
                                < canvas.maxEnemyX)
                            canvas.sliderB.setX(
                                canvas.sliderB.getX() + 3);
                    }

                    if (hitLeftSlider2 && hitRightSlider2) {
                        if (!canvas.stunned) {
                            canvas.health = 0;
                        } else {
                            GameCanvas.scrollSpeed = 8;
                        }
                    } else {
                        if (hitLeftSlider2
                                && !hitRightSlider2) {
                            if (!canvas.stunned) {
                                canvas.health = 0;
                            } else {
                                GameCanvas.scrollSpeed = 8;
                            }
                        }
                        if (hitRightSlider2
                                && !hitLeftSlider2) {
                            if (!canvas.stunned) {
                                canvas.health = 0;
                            } else {
                                GameCanvas.scrollSpeed = 8;
                            }
                        }
                        // The GameCanvas hit flags are cleared for any slider that is not touching
                        // the player; nothing in this method sets them.
                        if (!hitLeftSlider2) {
                            GameCanvas.sliderAHit = false;
                        }
                        if (!hitRightSlider2) {
                            GameCanvas.sliderBHit = false;
                        }
                    }
                }

                // When the sliders meet, their states swap, they are pushed 5 px apart so they
                // stop overlapping, and moveMode 0 takes over to send them down.
                if (sliderMeet) {
                    canvas.sliderA.setState(2);
                    canvas.sliderB.setState(1);
                    canvas.sliderA.setX(canvas.sliderA.getX() - 5);
                    canvas.sliderB.setX(canvas.sliderB.getX() + 5);
                    canvas.prevMode = canvas.moveMode;
                    canvas.moveMode = 0;
                }
                break;
        }

        canvas.sliderA.draw(g);
        canvas.sliderB.draw(g);

        // Difficulty 2 adds an effect layer that tracks each slider's position.
        if (GameCanvas.difficulty == 2) {
            canvas.sliderFxA.setX(canvas.sliderA.getX());
            canvas.sliderFxA.setY(canvas.sliderA.getY());
            canvas.sliderFxB.setX(canvas.sliderB.getX());
            canvas.sliderFxB.setY(canvas.sliderB.getY());
            canvas.sliderFxA.draw(g);
            canvas.sliderFxB.draw(g);
            canvas.sliderFxA.advance(canvas.timeStep);
            canvas.sliderFxB.advance(canvas.timeStep);
        }

        // Caps are placed on the sliders after all movement, so they are drawn at the final
        // position for the frame, on top of the sliders.
        canvas.capA.setX(canvas.sliderA.getX());
        canvas.capA.setY(canvas.sliderA.getY());
        canvas.capB.setX(canvas.sliderB.getX());
        canvas.capB.setY(canvas.sliderB.getY());
        canvas.capA.draw(g);
        canvas.capB.draw(g);
        canvas.capA.advance(canvas.timeStep);
        canvas.capB.advance(canvas.timeStep);
    }

    // -- phase indicator --

    public void drawIndicator(Graphics g) {
        // The indicator sits over the player's right side: 16 px left of the player's right edge
        // and 55 px above the player's top.
        GameCanvas.indicatorSprite.setX(canvas.player.getX()
                + canvas.player.getWidth(0) + 14 - 30);
        GameCanvas.indicatorSprite.setY(canvas.player.getY() - 55);
        GameCanvas.indicatorSprite.draw(g);
        GameCanvas.indicatorSprite.advance(canvas.timeStep);
    }

    /**
     * Draws nothing; drawFrame still calls it while rocketMode is set and health is positive, just
     * before drawIndicator.
     */
    public void drawRocketMode(Graphics g) {
    }

    // -- launches a shot from the player; every sixth ends rocket mode --

    public void fire() {
        // A shot can be fired only when no shot is out. It starts 10 px right of and 45 px above
        // the player and then rises in updateHand.
        if (GameCanvas.handHidden) {
            GameCanvas.handX = canvas.player.getX() + 10;
            GameCanvas.handY = canvas.player.getY() - 45;
            GameCanvas.handHidden = false;
            canvas.cursor.setState(10);
            GameCanvas.indicatorSprite.setState(1);
            GameCanvas.handStartX = canvas.player.getX() + 10;
            GameCanvas.handDrift = 0;
            // countdown counts every shot, also outside rocket mode. With 5 already counted, this
            // shot still launches but ends rocket mode and resets the count; otherwise the count
            // goes up. drawHud shows 5 minus this value.
            if (canvas.countdown >= 5) {
                canvas.rocketMode = false;
                canvas.countdown = 0;
                return;
            }
            canvas.countdown++;
        }
    }

    // -- ball enemy --

    public void updateBall(Graphics g) {
        // With ammo available the ball is driven upward at 4 px per ammo point per frame, 12 px at
        // ammo 3, and leaving the top ends the encounter. Without ammo it rides the road and ends
        // once it drops below the screen.
        if (canvas.ammo > 0) {
            canvas.ball.setY(canvas.ball.getY() - (canvas.ammo * 4));
            if (canvas.ball.getY() < -canvas.ball.getHeight(0))
                canvas.phase = 10;
        } else {
            // ball scrolls with the road
            if (canvas.timerRunning) {
                int scroll = GameCanvas.roadSpeed - GameCanvas.cruiseSpeed;
                canvas.ball.setY(canvas.ball.getY() + scroll);
            }
            if (canvas.ball.getY() > GameCanvas.screenHeight)
                canvas.phase = 10;
        }

        // Touching the ball itself kills at once; stun and shield are not checked here.
        if (GameCanvas.collides(canvas.ball, -1, canvas.player, -1)) {
            canvas.health = 0;
        }

        // powerState 0 means the ball is still alive. The first stage lowers it by stepSpeed per
        // frame until it reaches stopY, then sets reachedEnd to start the movement states.
        if (canvas.powerState == 0) {
            canvas.ball.advance(canvas.timeStep);
            if (!canvas.reachedEnd) {
                if (canvas.ball.getY() < canvas.stopY) {
                    canvas.ball.setY(
						canvas.ball.getY() + canvas.stepSpeed);
                    if (canvas.ball.getY() >= canvas.stopY)
                        canvas.reachedEnd = true;
                } else {
                    canvas.reachedEnd = true;
                }
            } else {
                // moveState machine: 3 waits a frame and decides, 1 and 2 step left and right, and
                // 0 plays a throw. After a throw the ball moves toward the player, and after a
                // move it throws if ammo is 0.
                switch (canvas.moveState) {
                    case 0:
                        // throwing animation
                        if (canvas.ball.getState() == 3
                                || canvas.ball.getState() == 4
                                || canvas.ball.getState() == 5) {
                            // Arms are released halfway through the throw animation (states 3, 4
                            // and 5). From then on throwing keeps the arms falling until they are
                            // past the screen bottom, which returns the ball to the decision
                            // state.
                            if (canvas.ball.getFrame()
									>= canvas.ball.getFrameCount() / 2)
                                canvas.throwing = true;
                        }

                        if (canvas.throwing) {
                            canvas.throwing = true;
                            // The throw ends only when every active arm is below the screen; with
                            // armBActive false, arm A alone decides.
                            if (canvas.armA.getY()
									> GameCanvas.screenHeight) {
                                if (!canvas.armBActive) {
                                    canvas.prevMode =
										canvas.moveState;
                                    canvas.moveState = 3;
                                    canvas.throwing = false;
                                } else if (canvas.armB.getY()
										> GameCanvas.screenHeight) {
                                    canvas.prevMode =
										canvas.moveState;
                                    canvas.moveState = 3;
                                    canvas.throwing = false;
                                }
                            }

                            // draw and advance throw arm A
                            canvas.armA.draw(g);
                            canvas.armA.advance(canvas.timeStep);
                            // Arms fall by bounceSpeed, 4 px more than the road per frame. An arm
                            // that touches the player is moved to twice the screen height, so it
                            // counts as landed and ends the throw.
                            canvas.armA.setY(
								canvas.armA.getY() + canvas.bounceSpeed);
                            boolean clawAHit = GameCanvas.collides(
                                canvas.armA, -1, canvas.player, -1);
                            if (clawAHit)
                                canvas.armA.setY(GameCanvas.screenHeight * 2);
                            if (!canvas.stunned
									&& !canvas.hitMarkerShown
									&& clawAHit) {
                                canvas.hitMarker.setState(4);
                                canvas.hitMarker.setX(canvas.player.getX()
                                        + canvas.player.getWidth(0)
                                        / 2 - canvas.hitMarker.getWidth(0)
                                        / 2);
                                canvas.hitMarker.setY(
									canvas.player.getY() - 20
                                        + canvas.hudOffsetY);
                                canvas.hitMarkerShown = true;
                                canvas.armA.setY(GameCanvas.screenHeight * 2);
                                canvas.prevMode = canvas.moveState;
                                canvas.moveState = 3;
                                // Arm damage follows the same rule as the effects: altDamage from
                                // the shield, or half of it from health when there is no shield.
                                // It lands only when the player is not stunned and no marker is
                                // already showing.
                                if (canvas.shieldValue > 0) {
                                    canvas.shieldValue -=
										canvas.altDamage;
                                    if (canvas.shieldValue < 0)
                                        canvas.shieldValue = 0;
                                } else {
                                    canvas.health -=
										canvas.altDamage / 2;
                                }
                            }

                            // draw and advance throw arm B
                            if (canvas.armBActive) {
                                // The second arm exists only for the double throw, state 5, and
                                // follows the same fall, hit and damage rules as arm A.
                                canvas.armB.draw(g);
                                canvas.armB.advance(canvas.timeStep);
                                canvas.armB.setY(
									canvas.armB.getY() + canvas.bounceSpeed);
                                boolean clawBHit = GameCanvas.collides(
                                    canvas.armB, -1, canvas.player, -1);
                                if (clawBHit)
                                    canvas.armB.setY(GameCanvas.screenHeight * 2);
                                if (!canvas.stunned
										&& !canvas.hitMarkerShown
										&& clawBHit) {
                                    canvas.hitMarker.setState(4);
                                    canvas.hitMarker.setX(canvas.player.getX()
                                            + canvas.player.getWidth(0)
                                            / 2 - canvas.hitMarker.getWidth(0)
                                            / 2);
                                    canvas.hitMarker.setY(
										canvas.player.getY() - 20
                                            + canvas.hudOffsetY);
                                    canvas.hitMarkerShown = true;
                                    canvas.prevMode =
										canvas.moveState;
                                    canvas.moveState = 3;
                                    canvas.armB.setY(GameCanvas.screenHeight * 2);
                                    if (canvas.shieldValue > 0) {
                                        canvas.shieldValue -=
											canvas.altDamage;
                                        if (canvas.shieldValue < 0)
                                            canvas.shieldValue = 0;
                                    } else {
                                        canvas.health -=
											canvas.altDamage / 2;
                                    }
                                }
                            }
                        }
                        break;

                    case 1:
                        // Left step: 8 frames of 4 px, at most 32 px, never past minEnemyX + 6.
                        // The ball then returns to the idle state 0 and to decision state 3.
                        canvas.ball.setState(1);
                        if (canvas.stepCount < 8) {
                            canvas.stepCount++;
                            canvas.ball.setX(
								canvas.ball.getX() - 4);
                            if (canvas.ball.getX() < canvas.minEnemyX + 6)
                                canvas.ball.setX(canvas.minEnemyX + 6);
                        } else {
                            canvas.stepCount = 0;
                            canvas.prevMode = canvas.moveState;
                            canvas.moveState = 3;
                            canvas.ball.setState(0);
                        }
                        break;

                    case 2:
                        // Right step, mirroring the left one and clamped at maxEnemyX - 6.
                        canvas.ball.setState(2);
                        if (canvas.stepCount < 8) {
                            canvas.stepCount++;
                            canvas.ball.setX(
								canvas.ball.getX() + 4);
                            if (canvas.ball.getX() > canvas.maxEnemyX - 6)
                                canvas.ball.setX(canvas.maxEnemyX - 6);
                        } else {
                            canvas.stepCount = 0;
                            canvas.prevMode = canvas.moveState;
                            canvas.moveState = 3;
                            canvas.ball.setState(0);
                        }
                        break;

                    case 3:
                        // stepCount gives a single frame of pause before each decision.
                        if (canvas.stepCount <= 0) {
                            canvas.stepCount++;
                        } else {
                            canvas.stepCount = 0;
                            // After a throw (prevMode 0) the ball steps toward the player, or away
                            // from the near screen half when exactly aligned. After a step it
                            // throws only when ammo is 0; otherwise it stays in the decision state
                            // without moving.
                            if (canvas.prevMode == 0) {
                                if (canvas.ball.getX()
										< canvas.player.getX()) {
                                    canvas.moveState = 2;
                                } else if (canvas.ball.getX()
										> canvas.player.getX()) {
                                    canvas.moveState = 1;
                                } else if (canvas.ball.getX()
										< GameCanvas.screenWidth / 2) {
                                    canvas.moveState = 2;
                                } else {
                                    canvas.moveState = 1;
                                }
                            } else if (canvas.ammo == 0) {
                                // Throw setup. The roll picks state 3 (arm A from the left side)
                                // below 10, state 4 (arm A from the right side) below 20, and
                                // state 5 (both arms) otherwise. altSide 0 forces the roll to 5,
                                // so that ball always throws a single left arm.
                                canvas.moveState = 0;
                                canvas.targetX =
                                    canvas.ball.getX() + 20;
                                canvas.targetY =
                                    canvas.ball.getY() + 60;
                                canvas.launchTime = 0;
                                canvas.launchDist = 0;
                                int roll1 = GameCanvas.randomInt(30);
                                if (canvas.altSide == 0)
                                    roll1 = 5;
                                if (roll1 < 10) {
                                    canvas.ball.setState(3);
                                    if (canvas.altSide == 0) {
                                        // Arm start on altSide 0: the left arm at ball x + 5 - 7 +
                                        // 2, which is the ball's x (100 gives 100), and 17 px
                                        // above the ball's bottom edge. The altSide 1 variants are
                                        // shifted 2 px further right for the left arm and 4 px
                                        // left for the right arm.
                                        canvas.armA.setX(
											(canvas.ball.getX() + 5) - 7 + 2);
                                        canvas.armA.setY(
											(canvas.ball.getY()
                                                + canvas.ball.getHeight(0))
                                                - 12 - 5);
                                    } else {
                                        canvas.armA.setX(
											(canvas.ball.getX() + 5) - 7 + 2 + 2);
                                        canvas.armA.setY(
											(canvas.ball.getY()
                                                + canvas.ball.getHeight(0))
                                                - 12 - 5);
                                    }
                                    canvas.armBActive = false;
                                } else if (roll1 < 20) {
                                    canvas.ball.setState(4);
                                    if (canvas.altSide == 0) {
                                        canvas.armA.setX(
											(canvas.ball.getX()
                                                + canvas.ball.getWidth(0))
                                                - 5 + 5);
                                        canvas.armA.setY(
											(canvas.ball.getY()
                                                + canvas.ball.getHeight(0))
                                                - 12 - 5);
                                    } else {
                                        canvas.armA.setX(
											(((canvas.ball.getX()
                                                + canvas.ball.getWidth(0))
                                                - 5) + 5 - 2) - 2);
                                        canvas.armA.setY(
											(canvas.ball.getY()
                                                + canvas.ball.getHeight(0))
                                                - 12 - 5);
                                    }
                                    canvas.armBActive = false;
                                } else {
                                    canvas.ball.setState(5);
                                    if (canvas.altSide == 0) {
                                        canvas.armA.setX(
											(canvas.ball.getX() + 5) - 7);
                                        canvas.armA.setY(
											(canvas.ball.getY()
                                                + canvas.ball.getHeight(0))
                                                - 12 - 5);
                                        canvas.armB.setX(
											(canvas.ball.getX()
                                                + canvas.ball.getWidth(0))
                                                - 5 + 5);
                                        canvas.armB.setY(
											(canvas.ball.getY()
                                                + canvas.ball.getHeight(0))
                                                - 12 - 5);
                                    } else {
                                        canvas.armA.setX(
											(canvas.ball.getX() + 5) - 7 + 2 + 2);
                                        canvas.armA.setY(
											(canvas.ball.getY()
                                                + canvas.ball.getHeight(0))
                                                - 12 - 5);
                                        canvas.armB.setX(
											(((canvas.ball.getX()
                                                + canvas.ball.getWidth(0))
                                                - 5) + 5 - 2) - 2);
                                        canvas.armB.setY(
											(canvas.ball.getY()
                                                + canvas.ball.getHeight(0))
                                                - 12 - 5);
                                    }
                                    canvas.armBActive = true;
                                }
                            }
                        }
                        break;
                }
            }

            // altSide 0 draws ball itself with its two effect layers. altSide 1 copies state,
            // frame and position onto ballAlt and draws that instead, so ball carries the logic
            // and ballAlt only the look.
            if (canvas.altSide == 0) {
                canvas.ball.draw(g);
                canvas.ballFxA.setX(canvas.ball.getX());
                canvas.ballFxA.setY(canvas.ball.getY());
                canvas.ballFxA.draw(g);
                canvas.ballFxA.advance(canvas.timeStep);
                canvas.ballFxB.setX(canvas.ball.getX());
                canvas.ballFxB.setY(canvas.ball.getY());
                canvas.ballFxB.draw(g);
                canvas.ballFxB.advance(canvas.timeStep);
            } else {
                canvas.ballAlt.setState(canvas.ball.getState());
                canvas.ballAlt.setFrame(canvas.ball.getFrame());
                canvas.ballAlt.setX(canvas.ball.getX());
                canvas.ballAlt.setY(canvas.ball.getY());
                canvas.ballAlt.draw(g);
                canvas.altFxA.setX(canvas.ball.getX());
                canvas.altFxA.setY(canvas.ball.getY());
                canvas.altFxA.draw(g);
                canvas.altFxA.advance(canvas.timeStep);
                canvas.altFxB.setX(canvas.ball.getX());
                canvas.altFxB.setY(canvas.ball.getY());
                canvas.altFxB.draw(g);
                canvas.altFxB.advance(canvas.timeStep);
            }
        } else if (canvas.powerState == 1
                && canvas.throwing) {
            canvas.throwing = true;
            // Same arm handling as the throw branch, used after defeat (powerState 1) but with no
            // movement state to return to; throwing clears once every arm is below the screen.
            if (canvas.armA.getY() > GameCanvas.screenHeight) {
                if (!canvas.armBActive) {
                    canvas.throwing = false;
                } else if (canvas.armB.getY()
                        > GameCanvas.screenHeight) {
                    canvas.throwing = false;
                }
            }

            // draw and advance throw arm A
            canvas.armA.draw(g);
            canvas.armA.advance(canvas.timeStep);
            canvas.armA.setY(
				canvas.armA.getY() + canvas.bounceSpeed);
            boolean clawAHit = GameCanvas.collides(
                canvas.armA, -1, canvas.player, -1);
            if (clawAHit)
                canvas.armA.setY(GameCanvas.screenHeight * 2);
            if (!canvas.stunned && !canvas.hitMarkerShown && clawAHit) {
                canvas.hitMarker.setState(4);
                canvas.hitMarker.setX(canvas.player.getX()
						+ canvas.player.getWidth(0)
						/ 2 - canvas.hitMarker.getWidth(0)
						/ 2);
                canvas.hitMarker.setY(
					canvas.player.getY() - 20
						+ canvas.hudOffsetY);
                canvas.hitMarkerShown = true;
                canvas.armA.setY(GameCanvas.screenHeight * 2);
                if (canvas.shieldValue > 0) {
                    canvas.shieldValue -=
						canvas.altDamage;
                    if (canvas.shieldValue < 0)
                        canvas.shieldValue = 0;
                } else {
                    canvas.health -=
						canvas.altDamage / 2;
                }
            }

            // draw and advance throw arm B
            if (canvas.armBActive) {
                canvas.armB.draw(g);
                canvas.armB.advance(canvas.timeStep);
                canvas.armB.setY(
					canvas.armB.getY()
						+ canvas.bounceSpeed);
                boolean clawBHit = GameCanvas.collides(
                    canvas.armB, -1, canvas.player, -1);
                if (clawBHit)
                    canvas.armB.setY(GameCanvas.screenHeight * 2);
                if (!canvas.stunned && !canvas.hitMarkerShown && clawBHit) {
                    canvas.hitMarker.setState(4);
                    canvas.hitMarker.setX(canvas.player.getX()
							+ canvas.player.getWidth(0)
							/ 2 - canvas.hitMarker.getWidth(0)
							/ 2);
                    canvas.hitMarker.setY(
						canvas.player.getY() - 20
							+ canvas.hudOffsetY);
                    canvas.hitMarkerShown = true;
                    canvas.armB.setY(GameCanvas.screenHeight * 2);
                    if (canvas.shieldValue > 0) {
                        canvas.shieldValue -=
							canvas.altDamage;
                        if (canvas.shieldValue < 0) {
                            canvas.shieldValue = 0;
                        }
                    } else {
                        canvas.health -=
							canvas.altDamage / 2;
                    }
                }
            }
        }
    }

    // -- arms still falling after the ball enemy is down --

    public void updateThrownArms(Graphics g) {
        // Called every frame from drawFrame, so arms thrown just before the ball died keep falling
        // and can still hurt the player after phase has left 1. It does nothing once throwing is
        // false.
        if (canvas.powerState == 1
                && canvas.throwing) {
            canvas.throwing = true;
            if (canvas.armA.getY() > GameCanvas.screenHeight) {
                if (!canvas.armBActive) {
                    canvas.throwing = false;
                } else if (canvas.armB.getY()
                        > GameCanvas.screenHeight) {
                    canvas.throwing = false;
                }
            }

            // draw and advance throw arm A
            canvas.armA.draw(g);
            canvas.armA.advance(canvas.timeStep);
            canvas.armA.setY(
				canvas.armA.getY() + canvas.bounceSpeed);
            boolean clawAHit = GameCanvas.collides(
                canvas.armA, -1, canvas.player, -1);
            if (clawAHit)
                canvas.armA.setY(GameCanvas.screenHeight * 2);
            if (!canvas.stunned && !canvas.hitMarkerShown && clawAHit) {
                canvas.hitMarker.setState(4);
                canvas.hitMarker.setX(canvas.player.getX()
						+ canvas.player.getWidth(0)
						/ 2 - canvas.hitMarker.getWidth(0)
						/ 2);
                canvas.hitMarker.setY(
					canvas.player.getY() - 20
						+ canvas.hudOffsetY);
                canvas.hitMarkerShown = true;
                canvas.armA.setY(GameCanvas.screenHeight * 2);
                if (canvas.shieldValue > 0) {
                    canvas.shieldValue -=
						canvas.altDamage;
                    if (canvas.shieldValue < 0)
                        canvas.shieldValue = 0;
                } else {
                    canvas.health -=
						canvas.altDamage / 2;
                }
            }

            // draw and advance throw arm B
            if (canvas.armBActive) {
                canvas.armB.draw(g);
                canvas.armB.advance(canvas.timeStep);
                canvas.armB.setY(
					canvas.armB.getY()
						+ canvas.bounceSpeed);
                boolean clawBHit = GameCanvas.collides(
                    canvas.armB, -1, canvas.player, -1);
                if (clawBHit)
                    canvas.armB.setY(GameCanvas.screenHeight * 2);
                if (!canvas.stunned && !canvas.hitMarkerShown && clawBHit) {
                    canvas.hitMarker.setState(4);
                    canvas.hitMarker.setX(canvas.player.getX()
							+ canvas.player.getWidth(0)
							/ 2 - canvas.hitMarker.getWidth(0)
							/ 2);
                    canvas.hitMarker.setY(
						canvas.player.getY() - 20
							+ canvas.hudOffsetY);
                    canvas.hitMarkerShown = true;
                    canvas.armB.setY(GameCanvas.screenHeight * 2);
                    if (canvas.shieldValue > 0) {
                        canvas.shieldValue -=
							canvas.altDamage;
                        if (canvas.shieldValue < 0) {
                            canvas.shieldValue = 0;
                        }
                    } else {
                        canvas.health -=
							canvas.altDamage / 2;
                    }
                }
            }
        }
    }

    // -- pickup glint --

    public void drawGlint(Graphics g) {
        // The pickup bubble follows the player, centred 20 px above the player's top, and plays
        // until advance returns false.
        canvas.bubbleSprite.setX(
			canvas.player.getX()
                + canvas.player.getWidth(0) / 2
                - canvas.bubbleSprite.getWidth(0) / 2);
        canvas.bubbleSprite.setY(canvas.player.getY() - 20);
        canvas.bubbleSprite.draw(g);
        if (!canvas.bubbleSprite.advance(canvas.timeStep))
            canvas.showGlint = false;
    }

    // -- life drop pickup --

    public void updateDrop(Graphics g) {
        // The life drop falls at road speed and disappears below the screen. Catching it starts
        // the glint bubble over the player.
        canvas.dropItem.draw(g);
        canvas.dropItem.advance(canvas.timeStep);
        canvas.dropItem.setY(
			canvas.dropItem.getY() + GameCanvas.roadSpeed);
        if (canvas.dropItem.getY() > GameCanvas.screenHeight)
            canvas.dropVisible = false;
        if (GameCanvas.collides(
                canvas.dropItem, -1, canvas.player, -1)) {
            canvas.bubbleSprite.setState(0);
            canvas.bubbleSprite.setX(canvas.player.getX()
					+ canvas.player.getWidth(0)
					/ 2 - canvas.bubbleSprite.getWidth(0)
					/ 2);
            canvas.bubbleSprite.setY(canvas.player.getY() - 20);
            canvas.dropVisible = false;
            canvas.showGlint = true;
            // A drop restores 15 health capped at healthMax; with healthMax 100, health 92 becomes
            // 100. At full health nothing is added, but the drop is still used up.
            if (canvas.health < canvas.healthMax) {
                canvas.health += 15;
                if (canvas.health >= canvas.healthMax)
                    canvas.health = canvas.healthMax;
            }
        }
    }

    /**
     * Draws nothing; drawFrame calls it right after the falling effects are resolved.
     */
    public void drawEffectsLayer(Graphics g) {
    }

    // -- boss enemy --

    public void updateEnemy(Graphics g) {
        // Ammo pushes the boss up at 2 px per point per frame. If it leaves the top, the encounter
        // ends and levelProgress goes back to 0, so the goal must be reached again before the boss
        // returns.
        if (canvas.ammo > 0) {
            canvas.enemy.setY(canvas.enemy.getY() - (canvas.ammo * 2));
            if (canvas.enemy.getY() < -canvas.enemy.getHeight(0)) {
                canvas.phase = 10;
                canvas.levelProgress = 0;
            }
        }
        // bonusActive 0 means the boss is alive: its animation and both shadow layers advance
        // every frame, whichever movement state it is in.
        if (canvas.bonusActive == 0) {
            canvas.enemy.advance(canvas.timeStep);
            canvas.shadowA.advance(canvas.timeStep);
            canvas.shadowB.advance(canvas.timeStep);
            
            if (!canvas.reachedEnd) {
                // Entry descent by stepSpeed per frame, snapped exactly to stopY so the attack
                // states start from a fixed height.
                if (canvas.enemy.getY() <= canvas.stopY) {
                    canvas.enemy.setY(canvas.enemy.getY() + canvas.stepSpeed);
                    if (canvas.enemy.getY() >= canvas.stopY) {
                        canvas.enemy.setY(canvas.stopY);
                        canvas.reachedEnd = true;
                    }
                }
            } else {
                // moveMode machine: 3 waits 6 frames and decides, 1 and 2 step, 0 and 7 are the
                // two attacks.
                switch (canvas.moveMode) {
                    case 0:
                        canvas.animWait = 0;
                        // Attack 0 waits for animation frame 4, then releases a type 1 effect 33
                        // px right and 52 px below the boss origin and shows the glint banner. The
                        // effect is then handled by drawFrame's falling-effects loop, which
                        // applies half damage for type 1.
                        if (canvas.enemy.getFrame() < 4) {
                            canvas.pauseTimer++;
                        } else {
                            canvas.pauseTimer++;
                            canvas.showBanner = true;
                            canvas.effects.addElement(new Effect(
                                canvas,
                                canvas.enemy.getX() + 33,
                                canvas.enemy.getY() + 52, 1, 20));
                            canvas.pauseTimer = 0;
                            canvas.prevMode = canvas.moveMode;
                            canvas.moveMode = 3;
                            canvas.bonusDone = false;
                        }
                        break;

                    case 1:
                        canvas.animWait = 0;
                        canvas.enemy.setState(1);
                        // Boss steps are 8 frames of 4 px, up to 32 px, clamped to minEnemyX and
                        // maxEnemyX. From x 100 with the player at 150, it ends at 132 and returns
                        // to the decision state.
                        if (canvas.stepCount < 8) {
                            canvas.stepCount++;
                            canvas.enemy.setX(canvas.enemy.getX() - 4);
                            if (canvas.enemy.getX() < canvas.minEnemyX)
                                canvas.enemy.setX(canvas.minEnemyX);
                        } else {
                            canvas.stepCount = 0;
                            canvas.prevMode = canvas.moveMode;
                            canvas.moveMode = 3;
                            canvas.enemy.setState(0);
                        }
                        break;

                    case 2:
                        canvas.animWait = 0;
                        canvas.enemy.setState(2);
                        if (canvas.stepCount < 8) {
                            canvas.stepCount++;
                            canvas.enemy.setX(canvas.enemy.getX() + 4);
                            if (canvas.enemy.getX() > canvas.maxEnemyX)
                                canvas.enemy.setX(canvas.maxEnemyX);
                        } else {
                            canvas.stepCount = 0;
                            canvas.prevMode = canvas.moveMode;
                            canvas.moveMode = 3;
                            canvas.enemy.setState(0);
                        }
                        break;

                    case 3:
                        // After 6 frames of pause the boss decides its next action.
                        if (canvas.stepCount < 6) {
                            canvas.stepCount++;
                        } else {
                            canvas.stepCount = 0;
                            // After either attack (prevMode 0 or 7) the boss steps toward the
                            // player and attacks at once only if exactly aligned. After a step it
                            // always attacks, each attack picked when randomInt(10) is below 5 or
                            // not. Each attack start resets launchTime and launchDist.
                            if (canvas.prevMode == 0) {
                                if (canvas.enemy.getX() < canvas.player.getX()) {
                                    canvas.moveMode = 2;
                                } else if (canvas.enemy.getX() > canvas.player.getX()) {
                                    canvas.moveMode = 1;
                                } else {
                                    if (GameCanvas.randomInt(10) < 5) {
                                        canvas.moveMode = 0;
                                        canvas.enemy.setState(3);
                                    } else {
                                        canvas.moveMode = 7;
                                        canvas.enemy.setState(4);
                                    }
                                    canvas.launchTime = 0;
                                    canvas.launchDist = 0;
                                }
                            } else if (canvas.prevMode == 7) {
                                if (canvas.enemy.getX() < canvas.player.getX()) {
                                    canvas.animWait = 0;
                                    canvas.moveMode = 2;
                                } else if (canvas.enemy.getX() > canvas.player.getX()) {
                                    canvas.animWait = 0;
                                    canvas.moveMode = 1;
                                } else {
                                    if (GameCanvas.randomInt(10) < 5) {
                                        canvas.moveMode = 0;
                                        canvas.enemy.setState(3);
                                    } else {
                                        canvas.moveMode = 7;
                                        canvas.enemy.setState(4);
                                    }
                                    canvas.launchTime = 0;
                                    canvas.launchDist = 0;
                                }
                            } else {
                                if (GameCanvas.randomInt(10) < 5) {
                                    canvas.moveMode = 0;
                                    canvas.enemy.setState(3);
                                } else {
                                    canvas.moveMode = 7;
                                    canvas.enemy.setState(4);
                                }
                                canvas.launchTime = 0;
                                canvas.launchDist = 0;
                            }
                        }
                        break;

                    case 7:
                        canvas.animWait = 0;
                        // Attack 7 waits for animation frame 6, then drops a type 2 shockwave 25
                        // px right and below the boss origin and starts flyingSprite at the same
                        // point. The shockwave bursts on its own past y 160.
                        if (canvas.enemy.getFrame() < 6) {
                            canvas.pauseTimer++;
                        } else {
                            canvas.effects.addElement(new Effect(
                                canvas,
                                canvas.enemy.getX() + 25,
                                canvas.enemy.getY() + 25, 2, 20));
                            canvas.dropping = true;
                            GameCanvas.flyingSprite.setState(0);
                            GameCanvas.flyingSprite.setX(
                                canvas.enemy.getX() + 25);
                            GameCanvas.flyingSprite.setY(
                                canvas.enemy.getY() + 25);

                            canvas.pauseTimer = 0;
                            canvas.prevMode = canvas.moveMode;
                            canvas.moveMode = 3;
                            canvas.bonusDone = false;
                        }
                        break;
                }
            }

            // position shadow layers
            canvas.shadowA.setX(canvas.enemy.getX());
            canvas.shadowA.setY(canvas.enemy.getY());
            canvas.shadowB.setX(canvas.enemy.getX());
            canvas.shadowB.setY(canvas.enemy.getY());

            // Shadow states follow the movement: their own states for left and right steps, and
            // the same pair for the decision state and both attacks.
            switch (canvas.moveMode) {
                case 1:
                    if (canvas.shadowA.getState() != 7)
                        canvas.shadowA.setState(7);
                    if (canvas.shadowB.getState() != 12)
                        canvas.shadowB.setState(12);
                    break;
                case 2:
                    if (canvas.shadowA.getState() != 9)
                        canvas.shadowA.setState(9);
                    if (canvas.shadowB.getState() != 11)
                        canvas.shadowB.setState(11);
                    break;
                case 3:
                    if (canvas.shadowA.getState() != 8)
                        canvas.shadowA.setState(8);
                    if (canvas.shadowB.getState() != 10)
                        canvas.shadowB.setState(10);
                    break;
                default:
                    if (canvas.shadowA.getState() != 8)
                        canvas.shadowA.setState(8);
                    if (canvas.shadowB.getState() != 10)
                        canvas.shadowB.setState(10);
                    break;
            }

            // Draw order puts shadowB behind the boss and shadowA in front of it.
            canvas.shadowB.draw(g);
            canvas.enemy.draw(g);
            canvas.shadowA.draw(g);
            
        } else if (canvas.bonusActive == 1
                && canvas.bonusDone) {
            // After the boss is beaten, launchTime climbs by 20 per frame to 80, then launchDist
            // grows by 20 per frame until it passes the screen height. That clears bonusDone and
            // ends this sequence.
            canvas.bonusDone = true;
            if (canvas.launchTime < 80) {
                canvas.launchTime += 20;
            } else {
                canvas.launchDist += 20;
                if (canvas.launchDist > GameCanvas.screenHeight)
                    canvas.bonusDone = false;
            }
        }
    }

    public void drawIntroPhase(Graphics g) {}

    // -- effect plume --

    public void drawPlume(Graphics g) {
        // The plume is centred on the player, 25 px above the player's top, and clears blastActive
        // when its animation ends.
        canvas.plumeSprite.setX(
			canvas.player.getX()
                + canvas.player.getWidth(0) / 2
                - canvas.plumeSprite.getWidth(0) / 2);
        canvas.plumeSprite.setY(canvas.player.getY() - 25);
        canvas.plumeSprite.draw(g);
        if (!canvas.plumeSprite.advance(canvas.timeStep))
            canvas.blastActive = false;
    }

    // -- falling pickup --

    public void updateRocket(Graphics g) {
        // The pickup falls at road speed, so it stops when the road stops; passing the bottom edge
        // ends it without effect.
        canvas.rocketSprite.draw(g);
        canvas.rocketSprite.advance(canvas.timeStep);
        canvas.rocketSprite.setY(
			canvas.rocketSprite.getY() + GameCanvas.roadSpeed);
        if (canvas.rocketSprite.getY() > GameCanvas.screenHeight)
            canvas.rocketFlying = false;
        // A catch plays the plume over the player and counts in rocketHits; the effect then
        // depends on the pickup kind set when it spawned.
        if (GameCanvas.collides(
                canvas.rocketSprite, -1, canvas.player, -1)) {
            canvas.plumeSprite.setState(6);
            canvas.plumeSprite.setX(
				canvas.player.getX()
                    + canvas.player.getWidth(0) / 2
                    - canvas.plumeSprite.getWidth(0) / 2);
            canvas.plumeSprite.setY(canvas.player.getY() - 25);
            canvas.rocketFlying = false;
            canvas.blastActive = true;
            canvas.rocketHits++;
            // Kind 0 adds 15 shield, capped at shieldMax; at full shield nothing is added.
            if (canvas.rocketKind == 0) {
                if (canvas.shieldValue < canvas.shieldMax) {
                    canvas.shieldValue += 15;
                    if (canvas.shieldValue >= canvas.shieldMax)
                        canvas.shieldValue = canvas.shieldMax;
                }
            } else {
                // rocketKindA starts rocket mode with a fresh countdown, which gives the next five
                // shots before fire ends it.
                if (canvas.rocketKind == canvas.rocketKindA) {
                	System.out.println(" xxxx rocketttttttttttttt");
                    canvas.rocketMode = true;
                    canvas.countdown = 0;
                } else {
                    // Any other kind sets stunned, which lasts 130 frames through drawFrame's stun
                    // timer.
                    canvas.rocketTimer = 0;
                    canvas.stunned = true;
                }
            }
        }
    }

    public void drawOverlay(Graphics g) {}

    // resets the sliders
    public void resetSliders() {
        // Places the sliders at the left and right limits at resetY with reachedEnd false, so
        // updateSliders first raises them into place. Clearing scrollSpeed stops any leftover
        // upward push from the last slider round.
        canvas.reachedEnd = false;
        GameCanvas.scrollSpeed = 0;
        GameCanvas.sliderAHit = false;
        GameCanvas.sliderBHit = false;
        canvas.sliderA.setState(0);
        canvas.sliderB.setState(0);
        canvas.sliderA.setX(canvas.minEnemyX);
        canvas.sliderA.setY(canvas.resetY);
        canvas.sliderB.setX(canvas.maxEnemyX);
        canvas.sliderB.setY(canvas.resetY);
    }

    /**
     * Sets up the ball enemy at its start. moveState 3 with prevMode 0 makes its first decision,
     * after the descent, a step toward the player. powerState 0 marks it alive for updateBall.
     */
    public void resetBall() {
        canvas.prevMode = 0;
        canvas.aimPower = canvas.maxPower;
        canvas.powerState = 0;
        canvas.reachedEnd = false;
        canvas.moveState = 3;
        canvas.moveMode = 3;
        canvas.ball.setState(0);
        // Like resetEnemy, the ball enters 10 px inside the limit on the far side from the player.
        if (canvas.player.getX() < canvas.playerStartX) {
            canvas.ball.setX(canvas.maxEnemyX - 10);
            canvas.ball.setY(canvas.startY);
        } else {
            canvas.ball.setX(canvas.minEnemyX + 10);
            canvas.ball.setY(canvas.startY);
        }
        // A roll below 15 out of randomInt(30) gives the normal side (altSide 0, powerBase);
        // otherwise the alternate side with powerWide. Either way aimPower is refilled to the
        // chosen maximum, so the meter starts full.
        if (GameCanvas.randomInt(30) < 15) {
            canvas.altSide = 0;
            canvas.maxPower = canvas.powerBase;
            canvas.aimPower = canvas.maxPower;
        } else {
            canvas.altSide = 1;
            canvas.maxPower = canvas.powerWide;
            canvas.aimPower = canvas.maxPower;
        }
    }
}
