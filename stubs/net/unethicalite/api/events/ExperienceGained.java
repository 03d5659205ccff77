// Stand-in for the game client's API, written only to let the plugin run here.
package net.unethicalite.api.events;

import net.runelite.api.Skill;

public class ExperienceGained
{
	private final Skill skill;

	public ExperienceGained(Skill skill)
	{
		this.skill = skill;
	}

	public Skill getSkill()
	{
		return skill;
	}
}
