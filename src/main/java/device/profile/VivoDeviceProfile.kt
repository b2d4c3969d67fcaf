/*
 * Adds nothing to DeviceProfile; the factory returns it for the "vivo" brand.
 */
package device.profile

class VivoDeviceProfile : DeviceProfile() {

}
