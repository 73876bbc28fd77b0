/**
 * Builds a new Model from the ModelData field by copying texture size, offsets, scale and flip
 * flags, then each part's pivot, visibility and root cubes, and finally the bone tree through the
 * recursive copyCubes. In the copy, every part's texture is set to "texture.png" and every cube
 * rotation is rewritten in radians. One counter gives cubes their ids in the order they are
 * copied. copyCubes takes it and returns it, so numbering carries across parts and bones.
 */
public class ModelCopier
{
  /**
   * Created with this copier as its argument; copy reads only from this field.
   */
  public ModelData model = new ModelData(this);

  public Model copy()
  {
    Model newModel = new Model();

    newModel.data.textureWidth = model.textureWidth;
    newModel.data.textureHeight = model.textureHeight;

    newModel.data.offsetX = model.offsetX;
    newModel.data.offsetY = model.offsetY;
    newModel.data.scale = model.scale;
    newModel.data.flipX = model.flipX;
    newModel.data.flipY = model.flipY;
    newModel.data.flipZ = model.flipZ;

    // The loop below writes into newModel.data.parts[p], so this allocation, sized to the source's
    // part count, has to come first.
    newModel.data.allocateParts(model.parts.length);

    // Ids run across the whole model: two root cubes in part 0 and one in part 1 get 0, 1 and 2,
    // and a part's bone cubes follow its own root cubes.
    int counter = 0;
    for (int p = 0; p < model.parts.length; p ++)
    {
        newModel.data.parts[p].part.pivotX = model.parts[p].part.pivotX;
        newModel.data.parts[p].part.pivotY = model.parts[p].part.pivotY;
        newModel.data.parts[p].part.pivotZ = model.parts[p].part.pivotZ;
        // The texture name is set to this fixed value rather than copied from the source part.
        newModel.data.parts[p].part.texture = "texture.png";

        newModel.data.parts[p].part.visible = model.parts[p].part.visible;

        newModel.data.parts[p].part.rootBone.allocateCubes(model.parts[p].part.rootBone.cubes.length);

        for (int c = 0; c < model.parts[p].part.rootBone.cubes.length; c ++)
        {
            newModel.data.parts[p].part.rootBone.cubes[c].id = counter ++;
            newModel.data.parts[p].part.rootBone.cubes[c].originX = model.parts[p].part.rootBone.cubes[c].originX;
            newModel.data.parts[p].part.rootBone.cubes[c].originY = model.parts[p].part.rootBone.cubes[c].originY;
            newModel.data.parts[p].part.rootBone.cubes[c].originZ = model.parts[p].part.rootBone.cubes[c].originZ;
            newModel.data.parts[p].part.rootBone.cubes[c].sizeX = model.parts[p].part.rootBone.cubes[c].sizeX;
            newModel.data.parts[p].part.rootBone.cubes[c].sizeY = model.parts[p].part.rootBone.cubes[c].sizeY;
            newModel.data.parts[p].part.rootBone.cubes[c].sizeZ = model.parts[p].part.rootBone.cubes[c].sizeZ;
            // Rotation is stored as "x,y,z" in degrees; the copy holds radians
            String[] angles = model.parts[p].part.rootBone.cubes[c].rotation.split(",");
            // A component that is exactly "0" stays "0"; any other is parsed and converted, so
            // "90,0,0" becomes "1.5707964,0,0" and "0.0" becomes "0.0". Fewer than three
            // components throws ArrayIndexOutOfBoundsException, and non-numeric text throws
            // NumberFormatException.
            newModel.data.parts[p].part.rootBone.cubes[c].rotation = (angles[0].equals("0") ? "0" : Float.toString((float) Math.toRadians(Float.parseFloat(angles[0])))) + "," + (angles[1].equals("0") ? "0" : Float.toString((float) Math.toRadians(Float.parseFloat(angles[1])))) + "," + (angles[2].equals("0") ? "0" : Float.toString((float) Math.toRadians(Float.parseFloat(angles[2]))));
            newModel.data.parts[p].part.rootBone.cubes[c].inflate = model.parts[p].part.rootBone.cubes[c].inflate;
            newModel.data.parts[p].part.rootBone.cubes[c].mirror = model.parts[p].part.rootBone.cubes[c].mirror;
        }

        // A part with no child bones ends after its root cubes.
        if (model.parts[p].part.rootBone.children == null)
        {
            continue;
        }

        for (int c = 0; c < model.parts[p].part.rootBone.children.length; c ++)
        {
            // The child is added before children[c] is read, so the c-th added child pairs with
            // source child c.
            newModel.data.parts[p].part.rootBone.addChild();

            // The returned counter replaces the local one so later cubes continue the numbering.
            counter = this.copyCubes(counter, newModel.data.parts[p].part.rootBone.children[c], model.parts[p].part.rootBone.children[c]);
        }
    }

    return newModel;
  }

  /**
   * Copies one bone subtree depth-first and returns the next unused id. Children are filled before
   * this bone's own cubes. So with counter 5, a bone with one cube and one child holding two cubes
   * gives ids 5 and 6 to the child and 7 to the bone, then returns 8.
   */
  public int copyCubes(int counter, BoneWrapper target, BoneData source)
  {
    if (source.children != null)
    {
        for (int c = 0; c < source.children.length; c ++)
        {
            target.node.addChild();

            counter = this.copyCubes(counter, target.node.children[c], source.children[c]);
        }
    }

    // Unlike children, cubes is read without a null check, so source.cubes must be non-null.
    target.node.allocateCubes(source.cubes.length);

    for (int c = 0; c < source.cubes.length; c ++)
    {
        target.node.cubes[c].id = counter ++;
        target.node.cubes[c].originX = source.cubes[c].originX;
        target.node.cubes[c].originY = source.cubes[c].originY;
        target.node.cubes[c].originZ = source.cubes[c].originZ;
        target.node.cubes[c].sizeX = source.cubes[c].sizeX;
        target.node.cubes[c].sizeY = source.cubes[c].sizeY;
        target.node.cubes[c].sizeZ = source.cubes[c].sizeZ;
        // Same degree-to-radian rewrite as in copy, with "0" components kept as they are.
        String[] angles = source.cubes[c].rotation.split(",");
        target.node.cubes[c].rotation = (angles[0].equals("0") ? "0" : Float.toString((float) Math.toRadians(Float.parseFloat(angles[0])))) + "," + (angles[1].equals("0") ? "0" : Float.toString((float) Math.toRadians(Float.parseFloat(angles[1])))) + "," + (angles[2].equals("0") ? "0" : Float.toString((float) Math.toRadians(Float.parseFloat(angles[2]))));
        target.node.cubes[c].inflate = source.cubes[c].inflate;
        target.node.cubes[c].mirror = source.cubes[c].mirror;
    }

    return counter;
  }
}
