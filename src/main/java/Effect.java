/*
 * Moves one short-lived visual effect and places a shared GameCanvas sprite for it. Impact effects
 * fall by speedY, and idle effects also drift sideways by six per update. draw renders the shared
 * sprite that matches the type.
 */
import javax.microedition.lcdui.Graphics;

class Effect
{
	int x;
	int y;
	int type;
	int speedY;
	int courseCorrection;
	int course;
	
	final int IMPACT = 1;
	final int IDLE = 2;
	final int CORRECTION = 3;
	
	final GameCanvas owner;
	
	public Effect(GameCanvas instance, int x, int y, int type, int speedY)
	{
		owner = instance;
		
		this.x = x;
		this.y = y;
		this.type = type;
		this.speedY = speedY;
		
		// The drift is fixed at creation. With the player at 200 and the enemy at 150, 200 > 190
		// gives course 1, so x grows. A player more than 20 above the enemy gives course 2, and
		// course 3 adds no drift.
		if(owner.player.getY() > owner.enemy.getY() + 40)
			this.course = 1;
		else if (owner.player.getY() < owner.enemy.getY() - 20)
			this.course = 2;
		else
			this.course = 3;
		
		this.courseCorrection = 6;
	}
	
	public void draw(Graphics g)
	{
		switch (this.type)
		{
		case IMPACT:
		{
			GameCanvas.impactSprite.draw(g);
		}break;
		
		case IDLE:
		{
			// The idle sprite shows only while fewer than three frames of the flying sprite
			// remain.
			if(GameCanvas.flyingSprite.getFrameCount() - GameCanvas.flyingSprite.getFrame() < 3)
			{
				GameCanvas.idleSprite.draw(g);
			}
		}
		}
	}
	
	public void update()
	{
		switch (type)
		{
			case IMPACT:
			{
				y += speedY;
				GameCanvas.impactSprite.setX(x);
				GameCanvas.impactSprite.setY(y);
			}break;
			
			case IDLE:
			{
				y += speedY;
				if(course == 1)
					x += courseCorrection;
				else if(course == 2)
					x -= courseCorrection;
				GameCanvas.idleSprite.setX(x);
				GameCanvas.idleSprite.setY(y);
				GameCanvas.idleSprite.advance(owner.timeStep);
				
			}break;
		}
	}
}
