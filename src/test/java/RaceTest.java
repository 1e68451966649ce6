/*
 * Drives races on separate canvases frame by frame and checks the rules FrameRenderer.drawFrame
 * and GameCanvas apply: steering limits, shots on the ball and the boss, rival and shield damage,
 * the gauge, the clock, and how a race ends and returns to the title. Helpers put shots, rivals
 * and pickups straight into the shared lists and fields, then tick.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The race, frame by frame through FrameRenderer.drawFrame, on a game past its loading steps. */
public class RaceTest
{
    static void shootAt(Sprite2 target)
    {
        // Adds a type-1 shot 20 px right of and 30 px below the target's position; the tests rely
        // on that point lying on the ball and on the boss.
        GameCanvas.shots.addElement(new Obstacle(target.getX() + 20, target.getY() + 30, 1));
    }

    static Rival rivalOnPlayer(GameCanvas c)
    {
        // A type-0 rival on the player's position, so the next tick's updateObjects finds the
        // contact.
        Rival rival = new Rival(c.player.getX(), c.player.getY(), 0);
        c.activeObjects.addElement(rival);
        return rival;
    }

    static void pickUp(GameCanvas c, int kind)
    {
        // Puts a flying rocket of the given kind on the car; one tick lets the frame collect it.
        c.rocketKind = kind;
        c.rocketFlying = true;
        c.rocketSprite.setX(c.player.getX());
        c.rocketSprite.setY(c.player.getY());
        Phone.tick(c, 1);
    }

    @Test
    public void steeringStopsAtTheRoadsEdges()
    {
        GameCanvas c = Phone.race(0);
        c.keyPressed(c.getKeyCode(GameCanvas.LEFT));
        // 40 frames of 6 px from x 145 would pass the edge, so x stops at 30. Then 60 frames right
        // stop at 260, and after release it stays there.
        Phone.tick(c, 40);
        assertEquals(30, c.player.getX());
        c.keyReleased(c.getKeyCode(GameCanvas.LEFT));
        c.keyPressed(c.getKeyCode(GameCanvas.RIGHT));
        Phone.tick(c, 60);
        assertEquals(320 - 30 - 30, c.player.getX());
        c.keyReleased(c.getKeyCode(GameCanvas.RIGHT));
        Phone.tick(c, 5);
        assertEquals(260, c.player.getX());
    }

    @Test
    public void shotsWearDownTheBallAndDestroyingItRaisesProgress()
    {
        GameCanvas c = Phone.race(0);
        Phone.until(c, () -> c.phase == 1 && c.reachedEnd);
        // Outside rocket mode, FIRE adds one type-1 shot. It is cleared so that only the aimed
        // shots below hit.
        Phone.press(c, GameCanvas.FIRE);
        assertEquals(1, GameCanvas.shots.size());
        assertEquals(1, ((Obstacle)GameCanvas.shots.elementAt(0)).type);
        GameCanvas.shots.removeAllElements();
        int power = c.aimPower;
        shootAt(c.ball);
        Phone.tick(c, 1);
        assertEquals(power - c.obstacleDamage * c.damageMultiplier, c.aimPower);
        int shots = 1;
        while(c.phase == 1)
        {
            shootAt(c.ball);
            Phone.tick(c, 1);
            shots++;
        }
        // Each shot takes obstacleDamage * damageMultiplier from aimPower, so maxPower divided by
        // that is the number of shots that ends phase 1.
        assertEquals(c.maxPower / (c.obstacleDamage * c.damageMultiplier), shots);
        assertEquals(1, c.levelProgress);
        assertTrue(c.showBurst);
    }

    @Test
    public void aRivalCostsHealthOnceAndNothingWhileStunned()
    {
        GameCanvas c = Phone.race(0);
        Rival rival = rivalOnPlayer(c);
        Phone.tick(c, 1);
        assertTrue(rival.hit);
        assertEquals(c.healthMax - c.hitDamage, c.health);
        // The rival is still on the car, but its hit flag stops a second charge.
        Phone.tick(c, 1);
        assertEquals(c.healthMax - c.hitDamage, c.health);
        // A rocketKindB pickup stuns the car, and rivals then cost nothing.
        pickUp(c, c.rocketKindB);
        assertTrue(c.stunned);
        rivalOnPlayer(c);
        Phone.tick(c, 1);
        assertEquals(c.healthMax - c.hitDamage, c.health);
        // a rival of type 1 rides with the road like type 0
        Rival rider = new Rival(40, 0, 1);
        c.activeObjects.addElement(rider);
        Phone.tick(c, 1);
        // From y 0, one tick moves a type-1 rival down by roadSpeed, as with type 0.
        assertEquals(GameCanvas.roadSpeed, rider.drawY);
    }

    @Test
    public void theGaugeRisesAStepEveryElevenFramesAfterTheIntro()
    {
        GameCanvas c = Phone.race(0);
        Phone.until(c, () -> !c.introActive);
        int gauge = c.gauge;
        // 11 frames after the intro raise the gauge by exactly one step.
        Phone.tick(c, 11);
        assertEquals(gauge + 1, c.gauge);
    }

    @Test
    public void aShieldPickupTakesTheNextHitBeforeHealth()
    {
        GameCanvas c = Phone.race(0);
        pickUp(c, 0);
        // A kind-0 pickup gives 15 shield. The 20-damage rival then empties it, and health stays
        // full.
        assertEquals(15, c.shieldValue);
        rivalOnPlayer(c);
        Phone.tick(c, 1);
        assertEquals(0, c.shieldValue);
        assertEquals(c.healthMax, c.health);
        // a thrown shot is a light hit: half the damage
        c.effects.addElement(new Effect(c, c.player.getX() + 10, c.player.getY() - 30, 1, 0));
        Phone.tick(c, 1);
        assertEquals(c.healthMax - c.hitDamage / 2, c.health);
    }

    @Test
    public void theRaceIsLostAtNoHealthOrWhenTheTimeRunsOut()
    {
        GameCanvas c = Phone.race(0);
        // With health equal to one hit, the rival brings it to 0. The car goes to animation 7 and
        // the race ends, with one call that sets lastDisplay.
        c.health = c.hitDamage;
        Phone.midlet().lastDisplay = null;
        rivalOnPlayer(c);
        Phone.tick(c, 1);
        assertEquals(7, c.player.getState());
        assertTrue(c.playerDead);
        assertTrue(c.raceOver);
        assertNotNull(Phone.midlet().lastDisplay);
        Phone.midlet().lastDisplay = null;
        // Five more frames set no new display, because showAd runs once per race.
        Phone.tick(c, 5);
        assertNull(Phone.midlet().lastDisplay);
        Phone.press(c, GameCanvas.FIRE);
        assertEquals(GameCanvas.TITLE, c.screen);

        c = Phone.race(1);
        // Two seconds on the clock run out, health drops to 0, and the race is lost without any
        // contact.
        c.timeLeft = 2;
        GameCanvas game = c;
        Phone.until(c, () -> game.raceOver);
        assertEquals(0, c.timeLeft);
        assertTrue(c.playerDead);
    }

    @Test
    public void beatingTheBossIsWellDone()
    {
        GameCanvas c = Phone.race(3);
        Phone.until(c, () -> c.phase == 20 && c.reachedEnd);
        Phone.midlet().lastDisplay = null;
        // Shots on the boss until phase 20 ends give the win: bonus 1, car animation 11 with
        // playerAnim 20, and the race over without a death.
        while(c.phase == 20)
        {
            shootAt(c.enemy);
            Phone.tick(c, 1);
        }
        assertEquals(1, c.bonusActive);
        assertEquals(11, c.player.getState());
        assertEquals(20, c.playerAnim.getState());
        assertTrue(c.raceOver);
        assertFalse(c.playerDead);
        assertNotNull(Phone.midlet().lastDisplay);
        Phone.press(c, GameCanvas.FIRE);
        assertEquals(GameCanvas.TITLE, c.screen);
    }
}
