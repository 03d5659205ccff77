package app.woodcutting.tasks;

/**
 * The trees the woodcutter can chop.
 */
public enum TreeType
{
	TEAK("Teak", "Teak tree"),
	MAHOGANY("Mahogany", "Mahogany tree"),
	REDWOOD("Redwood", "Redwood tree");

	private final String treeName;

	private final String objectName;

	TreeType(String treeName, String objectName)
	{
		this.treeName = treeName;
		this.objectName = objectName;
	}

	/**
	 * @return the name shown for this tree
	 */
	public String getName()
	{
		// Same field as getTreeName; the example builds log names from it, such as "Teak logs".
		return treeName;
	}

	/**
	 * @return the text that this tree's object names and its logs' names contain
	 */
	public String getTreeName()
	{
		return treeName;
	}

	/**
	 * @return the name of this tree's object
	 */
	public String getObjectName()
	{
		return objectName;
	}
}
